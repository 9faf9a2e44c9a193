/*
 * Drives HomeActivity's menu and upcoming-events strip. Each tap is checked through the intent it
 * started, and that intent is then used to really build the target screen, so a screen that
 * crashes on start also fails the test.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.clickText;
import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.rebind;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.Programe.ProgrameActivity;
import com.talmetec.bronxtech.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The screen the last tap started, opened for real. */
    private static void assertOpens(Class<? extends Activity> screen) {
        // nextStarted takes the next intent that was started, so each call consumes one tap's
        // result.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the activity from the same intent checks that the target screen can start with
        // the extras the tap supplied.
        Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void eachMenuTileOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains any intents HomeActivity started during setup, so that nextStarted after each tap
        // returns that tap's intent.
        while (nextStarted() != null) {
        }

        clickText(home, home.getString(R.string.buyers));
        assertOpens(BuyerPageActivity.class);
        clickText(home, home.getString(R.string.sellers));
        assertOpens(SellerPageActivity.class);
        clickText(home, home.getString(R.string.floorplan));
        assertOpens(FloorPlanPageActivity.class);
        clickText(home, home.getString(R.string.official_hotels));
        assertOpens(OfficialHotelPageActivity.class);
        clickText(home, home.getString(R.string.official_partners));
        assertOpens(OfficialPartnerPageActivity.class);
        // The programme, view-all and notification entries are tapped by view id rather than by
        // text.
        home.findViewById(R.id.programmeMenu).performClick();
        assertOpens(ProgrameActivity.class);
        home.findViewById(R.id.tvViewAll).performClick();
        assertOpens(EventActivity.class);
        home.findViewById(R.id.containerIcNotification).performClick();
        assertOpens(NotificationActivity.class);
    }

    @Test
    public void upcomingStripShowsTheBundledEvents() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView strip = home.findViewById(R.id.picker);
        // The strip holds the three events bundled with the app, without any server.
        assertEquals(3, strip.getAdapter().getItemCount());

        strip.scrollToPosition(0);
        // Measuring and laying out the list makes the RecyclerView create its row views; without
        // this step getChildAt(0) would be null.
        strip.measure(0, 0);
        strip.layout(0, 0, 2000, 1000);
        TextView date = strip.getChildAt(0).findViewById(R.id.tvDate);
        assertEquals("Opening Ceremony", ((TextView) strip.getChildAt(0).findViewById(R.id.tvHeader)).getText().toString());
        // The date format leaves two spaces after the comma, and the assertion keeps them.
        assertEquals("Tue 09 March 2027,  09:00 AM", date.getText().toString());
        assertEquals("Venue: Main Hall", ((TextView) strip.getChildAt(0).findViewById(R.id.tvVenue)).getText().toString());
        // Rebinding the first row view to position 2 shows the third event, which has no venue, so
        // its venue line is hidden.
        assertEquals(View.GONE, rebind(strip, strip.getChildAt(0), 2).findViewById(R.id.tvVenue).getVisibility());
    }
}
