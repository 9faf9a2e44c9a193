/*
 * Checks the update offer SplashScreenActivity makes from the version on the store page that
 * ApiServer serves: a dialog whose positive button opens the store, or no dialog when the version
 * is the same, unreadable, or found only after the splash has closed. Each test starts the server
 * with the version the store page should show, and stopServer, run after every test, shuts it
 * down.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.talmetec.bronxtech.constant.Constant;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StoreUpdateTest {

    @After
    public void stopServer() {
        // Every test here starts a server, so it is stopped unconditionally; stop also clears its
        // tokens, player ids and log for the next test.
        ApiServer.stop();
    }

    @Test
    public void newerStoreVersionOffersTheUpdate() throws Exception {
        // Version 1.1 differs from the 1.0 that sameStoreVersionOffersNothing treats as no update,
        // so a dialog is expected and the test waits for it.
        ApiServer.start(ApiServer.load(), "1.1");
        // One task at a time: the check, started first, answers while the splash still shows.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        // Other activities may have been started ahead of the store intent, so intents are taken
        // until the one with ACTION_VIEW.
        while (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent = nextStarted();
        }
        // The expected target is Constant.storeUrl followed by the app's package name.
        assertEquals(Constant.storeUrl + "com.talmetec.bronxtech", intent.getDataString());
    }

    /**
     * Starts the server with the given store version and expects the splash to finish without any
     * dialog having been shown.
     */
    private static void assertNothingOfferedFor(String storeVersion) throws Exception {
        ApiServer.start(ApiServer.load(), storeVersion);
        // One task at a time: the check has answered before the sign-in lets the splash finish.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waiting for the splash to finish, with tasks run one at a time, means the check has
        // already answered, so a missing dialog means none was offered rather than one still to
        // come.
        waitUntil(splash::isFinishing);

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sameStoreVersionOffersNothing() throws Exception {
        assertNothingOfferedFor("1.0");
    }

    @Test
    public void unreadableStoreVersionOffersNothing() throws Exception {
        // A version string that isn't a number must also lead to no offer.
        assertNothingOfferedFor("Varies with device");
    }

    @Test
    public void aNewerVersionFoundAfterTheSplashClosedOffersNothing() throws Exception {
        ApiServer.start(ApiServer.load(), "1.1");
        CountDownLatch slowCheck = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in the order queued, so whatever
        // the splash queues on it during setup waits behind this task until slowCheck is counted
        // down.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                slowCheck.await();
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than swallowed.
                throw new AssertionError(e);
            }
        });
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        CountDownLatch checked = new CountDownLatch(1);
        // Queued after setup, this runs only once every task queued before it, the splash's among
        // them, has run; awaiting it below tells the test the delayed check is done.
        AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown);
        // The splash finishes while the executor is still blocked, which shows its closing doesn't
        // wait on the check.
        waitUntil(splash::isFinishing);
        slowCheck.countDown();
        checked.await();
        // Releasing the block lets the check run, and idling the main looper then delivers what it
        // posts back, after the splash has already finished.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
