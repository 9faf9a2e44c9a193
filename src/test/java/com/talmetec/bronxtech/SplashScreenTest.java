/*
 * Starts SplashScreenActivity under Robolectric, with or without a local ApiServer, and checks
 * what its start-up sign-in leads to: the user data it stores, the activity it starts and whether
 * it finishes. Each test that needs the server calls serve first, optionally overriding one value
 * of the data file so the server refuses a step, and stopServer shuts that server down after the
 * test.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.settle;
import static com.talmetec.bronxtech.AppTestSupport.startedClass;
import static com.talmetec.bronxtech.AppTestSupport.userData;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.home.HomeActivity;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Set only by serve, so stopServer stops a server just in tests that started one; the
     * unreachable-server test starts none.
     */
    private boolean serving;

    /**
     * The data file is read afresh on every call, so an override made in one test doesn't carry
     * into the next; a null key serves the file unchanged, and the store page offers version 1.0.
     */
    private void serve(String key, String value) throws Exception {
        Properties data = ApiServer.load();
        if (key != null) {
            data.setProperty(key, value);
        }
        ApiServer.start(data, "1.0");
        serving = true;
    }

    @After
    public void stopServer() {
        if (serving) {
            ApiServer.stop();
        }
    }

    @Test
    public void firstRunOpensIntroAndARunAfterHomeOpensHome() throws Exception {
        serve(null, null);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitUntil(() -> userData().getValue("id") != null);

        assertEquals("1", userData().getValue("id"));
        assertNotNull(userData().getValue(Constant.token));
        assertEquals(MainActivity.class.getName(), startedClass());

        // After HomeActivity has run once, the second splash below is expected to open
        // HomeActivity rather than MainActivity; the loop calls nextStarted until it yields null,
        // taking off the intents started so far before startedClass is read for the second splash.
        Robolectric.buildActivity(HomeActivity.class).setup();
        while (nextStarted() != null) {
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The server keeps its log across both splashes, so a count of two means the second splash
        // has sent its own login; the line is logged as the request arrives, before the answer
        // goes out, hence settle before asserting.
        waitUntil(() -> ApiServer.log.stream().filter(line -> line.equals("POST /api/login")).count() == 2);
        settle();
        assertEquals(HomeActivity.class.getName(), startedClass());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusedLoginLeavesTheSplash() throws Exception {
        // With customer 1's password replaced in the served data, the server answers the login
        // with status false, and the splash is expected to store no id, start nothing and stay
        // open.
        serve("customer.1.password", "another password");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> ApiServer.log.contains("POST /api/login"));
        settle();

        assertNull(userData().getValue("id"));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusedTokenStillLogsIn() throws Exception {
        // With a different secret key the server refuses the token with status false and issues
        // none; the login still goes out afterwards, and the server answers it with 401 since no
        // token it issued comes with it.
        serve("secret_key", "another key");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitUntil(() -> ApiServer.log.contains("POST /api/login"));
        settle();

        assertNull(userData().getValue(Constant.token));
        assertTrue(ApiServer.log.indexOf("POST /api/token") < ApiServer.log.indexOf("POST /api/login"));
        assertNull(nextStarted());
    }

    @Test
    public void unreachableServerLeavesTheSplash() {
        // No serve call, so no server is listening: the splash gets no answer, stores no id,
        // starts nothing and stays open.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle();

        assertNull(userData().getValue("id"));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }
}
