/*
 * Checks the official hotels and partners screens. Hotel rows show their details, and a tap opens
 * the hotel's website. The partner list mixes group header rows and organization rows, can be
 * filtered by chips, and opens a site only when an organization has one.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.clickText;
import static com.talmetec.bronxtech.AppTestSupport.column;
import static com.talmetec.bronxtech.AppTestSupport.layOutAll;
import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.rebind;
import static com.talmetec.bronxtech.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelPartnerTest {

    @Test
    public void hotelsShowTheirDetailsAndOpenTheirWebsite() {
        OfficialHotelPageActivity activity = Robolectric.buildActivity(OfficialHotelPageActivity.class).setup().get();
        // column joins one field from every row with ", ", so each assertion covers all three
        // hotels at once.
        assertEquals("Riverside Grand Hotel, City Garden Inn, Fairview Suites", column(activity, R.id.tvTitle));
        assertEquals("12 Riverside Road, 48 Garden Street, 7 Exhibition Avenue", column(activity, R.id.tvAddress));
        assertEquals("+855 23 000 101, +855 23 000 202, +855 23 000 303", column(activity, R.id.tvPhoneNumber));

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("http://riversidegrand.example", nextStarted().getDataString());
    }

    /** The header and organization rows, as the list shows them. */
    private static String rows(OfficialPartnerPageActivity activity) {
        // layOutAll lays the list out so that every row exists as a child view before the rows are
        // read.
        RecyclerView list = layOutAll(activity.findViewById(R.id.recyclerView));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is a header when it has an organizer view, and it is shown bracketed, as in
            // "[Organizer]"; any other row is shown as its title and website, separated by a
            // space.
            rows.append(i == 0 ? "" : ", ").append(row.findViewById(R.id.organizer) != null
                    ? "[" + text(row, R.id.organizer) + "]" : text(row, R.id.tvTitle) + " " + text(row, R.id.tvWebSite));
        }
        return rows.toString();
    }

    @Test
    public void partnerChipsShowOneGroupAndOrganizationsOpenTheirWebsite() {
        OfficialPartnerPageActivity activity = Robolectric.buildActivity(OfficialPartnerPageActivity.class).setup().get();
        RecyclerView chips = activity.findViewById(R.id.recyclerViewFiler);
        // Four chips: "All" plus the three partner groups.
        assertEquals(4, chips.getAdapter().getItemCount());
        // The unfiltered list runs each group header followed by its organizations. A missing
        // website shows as "N/A", and sites without a scheme are shown as they were given.
        String all = "[Organizer], Trade Fair Council tradefaircouncil.example, [Supporting Partners], "
                + "Chamber of Commerce https://chamber.example, Export Promotion Office N/A, "
                + "[Media Partners], Business Daily businessdaily.example, Trade Radio traderadio.example";
        assertEquals(all, rows(activity));

        clickText(activity, "Supporting Partners");
        // Choosing a chip leaves only that group's header and organizations.
        assertEquals("[Supporting Partners], Chamber of Commerce https://chamber.example, Export Promotion Office N/A", rows(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 2 is Export Promotion Office, whose site is "N/A", so tapping it starts nothing.
        list.getChildAt(2).findViewById(R.id.container).performClick();
        assertNull(nextStarted());
        // Rebinding the fourth chip view to position 2 shows the "Supporting Partners" chip, which
        // is drawn in the primary colour while it is the chosen filter.
        TextView chip = rebind(chips, chips.getChildAt(3), 2).findViewById(R.id.tvName);
        assertEquals("Supporting Partners", chip.getText().toString());
        assertEquals(activity.getColor(R.color.colorPrimary), chip.getCurrentTextColor());
        clickText(activity, "All");
        // Choosing "All" brings back the full list.
        assertEquals(all, rows(activity));
        // Filtering does not change the chip count.
        assertEquals(4, chips.getAdapter().getItemCount());

        list.getChildAt(1).findViewById(R.id.container).performClick();
        assertEquals("http://tradefaircouncil.example", nextStarted().getDataString());
    }
}
