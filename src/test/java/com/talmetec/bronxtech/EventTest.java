/*
 * A Robolectric test of the event list and its detail screen. It checks the rows built from the
 * bundled events, and that a pull to refresh installs a new adapter and stops the spinner. It also
 * checks that a row without a venue hides that field even after its view is recycled, and that a
 * tap opens the detail screen with the event's title, date, description and venue.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.layOutAll;
import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.pullToRefresh;
import static com.talmetec.bronxtech.AppTestSupport.rebind;
import static com.talmetec.bronxtech.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTest {

    @Test
    public void listsEventsReloadsOnPullAndOpensOne() throws Exception {
        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // There are three events in the bundled data.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Buyers Meet Sellers", text(list.getChildAt(1), R.id.tvHeader));

        RecyclerView.Adapter<?> before = list.getAdapter();
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        pullToRefresh(swipeRefresh);
        // The refresh builds a new adapter instead of changing the old one, so the instances must
        // differ.
        assertNotSame(before, list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
        // The spinner is stopped once the reload finishes.
        assertFalse(swipeRefresh.isRefreshing());

        layOutAll(list);
        // The third event has no venue, so its venue view is hidden.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tvVenue).getVisibility());
        // The view of row 1 is reused for item 2, so binding must set the venue's visibility every
        // time. Otherwise the old visible state would remain.
        assertEquals(View.GONE, rebind(list, list.getChildAt(1), 2).findViewById(R.id.tvVenue).getVisibility());
        list.getChildAt(0).performClick();
        // The detail screen is built from the exact intent the tap started, so it receives the
        // parcelled event.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, nextStarted()).setup().get();
        View content = detail.findViewById(android.R.id.content);
        assertEquals("Opening Ceremony", text(content, R.id.tvTitle));
        // The date and time are joined by a comma and two spaces.
        assertEquals("Tue 09 March 2027,  09:00 AM", text(content, R.id.tvDate));
        assertEquals("The fair opens with a word from the organizer and the guests of honour.", text(content, R.id.tvDescription));
        // The venue is shown with a "Venue: " label in front of it.
        assertEquals("Venue: Main Hall", text(content, R.id.tvVenue));
        // The loading indicator is hidden once the detail is displayed.
        assertEquals(View.GONE, content.findViewById(R.id.lazy_loading).getVisibility());
    }
}
