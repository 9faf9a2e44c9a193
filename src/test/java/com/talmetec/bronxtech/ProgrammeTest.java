/*
 * Drives ProgrameActivity's list, which mixes day headers and programme items. The date bar above
 * the list follows the day at the top while the list scrolls, and tapping an item shows a
 * ProgrammeDialog with that item's details.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.text;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.bronxtech.Programe.ProgrameActivity;
import com.talmetec.bronxtech.Programe.ProgrammeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    @Test
    public void daysWithTheirItemsDateFollowsTheScrollAndAnItemOpensItsDialog() {
        ProgrameActivity activity = Robolectric.buildActivity(ProgrameActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcyProgramme);
        TextView date = activity.findViewById(R.id.tvDate);
        // Eleven rows in all, counting header rows and item rows together.
        assertEquals(3 + 3 + 2 + 3, list.getAdapter().getItemCount());
        assertEquals("Tuesday 09 March 2027", text(list.getChildAt(0), R.id.tvHeader));
        // Before any scroll, the date bar shows the first day.
        assertEquals("Tuesday 09 March 2027", date.getText().toString());

        // Scrolling in 20-pixel steps to the end must update the date bar to the last day; the
        // update may lag, so the test waits for it.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 20);
        }
        waitUntil(() -> date.getText().toString().equals("Thursday 11 March 2027"));
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -20);
        }
        waitUntil(() -> date.getText().toString().equals("Tuesday 09 March 2027"));
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 20);
        }
        waitUntil(() -> date.getText().toString().equals("Thursday 11 March 2027"));
        // A single large jump back to the top must also reset the date bar to the first day, not
        // only gradual scrolling.
        list.scrollBy(0, -100000);
        waitUntil(() -> date.getText().toString().equals("Tuesday 09 March 2027"));

        // Row 2 is a programme item, and tapping it shows the dialog.
        list.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgrammeDialog && dialog.isShowing());
        assertEquals("Main Hall", text(dialog.findViewById(android.R.id.content), R.id.tvLocation));
        // The duration line ends with the day in brackets followed by a trailing space, and the
        // assertion keeps that space.
        assertEquals("1h 30m (Tuesday 09 March 2027) ", text(dialog.findViewById(android.R.id.content), R.id.tvDuration));
        assertEquals("Opening ceremony", text(dialog.findViewById(android.R.id.content), R.id.tvDsc));
    }
}
