/*
 * Runs HomeActivity against the local ApiServer loaded with its bundled data. Before each test the
 * server starts and a user signs in, and after each test it stops. One test covers the
 * featured-product slider and its page dots. The other checks that the push player id the app
 * stores is the one the server records for customer "1".
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.signIn;
import static com.talmetec.bronxtech.AppTestSupport.userData;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderLayout;
import com.talmetec.bronxtech.constant.Constant;
import com.talmetec.bronxtech.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

    @Before
    public void startServer() throws Exception {
        // The second argument is the version string, the same value LaunchApp reads from the
        // store.version property with "1.0" as its default.
        ApiServer.start(ApiServer.load(), "1.0");
        signIn();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void featuredProductsBecomeCyclingSlidesWithOneDotEach() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout dots = home.findViewById(R.id.pageIndicatorView);
        // The featured products arrive asynchronously from the server, so the dots are read only
        // once the first one exists.
        waitUntil(() -> dots.getChildCount() > 0);

        assertEquals(View.VISIBLE, dots.getVisibility());
        // The three featured products give three slides, with one indicator dot for each.
        assertEquals(3, dots.getChildCount());
        SliderLayout slider = home.findViewById(R.id.slider);
        assertEquals(Constant.baseUrl + "img/product1.png", slider.getCurrentSlider().getUrl());
        // Waiting until the second dot is selected proves that the slider advances by itself; the
        // current slide must then be the second product's image.
        waitUntil(() -> dots.getChildAt(1).isSelected());
        assertEquals(Constant.baseUrl + "img/product2.png", slider.getCurrentSlider().getUrl());
    }

    @Test
    public void playerIdReachesTheServerWithTheCustomerId() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The player id reaches the server asynchronously after setup, so the test polls until the
        // server knows one for customer "1".
        waitUntil(() -> ApiServer.playerIdOf("1") != null);

        assertNotNull(userData().getValue(Constant.playerID));
        // The value the app saved under Constant.playerID must be exactly what the server stored.
        assertEquals(userData().getValue(Constant.playerID), ApiServer.playerIdOf("1"));
    }
}
