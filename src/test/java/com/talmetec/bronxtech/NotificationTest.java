/*
 * Exercises NotificationActivity three ways: against the local server with a signed-in user,
 * against the server with no user, and with no server at all. Each test that starts the server
 * stops it in a finally block, so a failed assertion cannot leave it running for later tests.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.signIn;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static NotificationActivity open() {
        // The screen is opened with the extra "data" set to "0".
        Intent intent = new Intent().putExtra("data", "0");
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheServersNotificationsAndOpensOne() throws Exception {
        ApiServer.start(ApiServer.load(), "1.0");
        try {
            signIn();
            NotificationActivity activity = open();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // The list is filled asynchronously, so the test waits until the adapter is set and
            // both notifications are shown.
            waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);

            View row = list.getChildAt(0);
            assertEquals("Opening ceremony moved", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            // Server timestamps are shown as full day and month names with 12-hour time.
            assertEquals("Tuesday 09 March 2027, 07:15 AM", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
            assertEquals("Monday 08 March 2027, 05:45 PM", ((TextView) list.getChildAt(1).findViewById(R.id.tvDate)).getText().toString());
            // The progress bar is hidden once the list has loaded.
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

            row.performClick();
            // The detail screen is built from the intent the row tap started, so it receives the
            // same notification data.
            NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, nextStarted()).setup().get();
            assertEquals("Opening ceremony moved", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals("Tuesday 09 March 2027, 07:15 AM", ((TextView) detail.findViewById(R.id.tvDate)).getText().toString());
            assertEquals("The opening ceremony now starts at 9:30 in the Main Hall.",
                    ((TextView) detail.findViewById(R.id.tvDescription)).getText().toString());
        } finally {
            ApiServer.stop();
        }
    }

    @Test
    public void falseStatusToastsTheServersMessage() throws Exception {
        ApiServer.start(ApiServer.load(), "1.0");
        try {
            open();
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("A valid token is required", ShadowToast.getTextOfLatestToast());
        } finally {
            ApiServer.stop();
        }
    }

    @Test
    public void unreachableServerClearsTheSpinners() throws Exception {
        // No server is started here, so the request fails; the test checks that both the progress
        // bar and the pull-to-refresh spinner are cleared afterwards.
        NotificationActivity activity = open();
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipeRefresh);
        AppTestSupport.pullToRefresh(swipeRefresh);
        waitUntil(() -> !swipeRefresh.isRefreshing());

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertFalse(swipeRefresh.isRefreshing());
    }
}
