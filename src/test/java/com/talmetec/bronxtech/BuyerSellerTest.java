/*
 * Robolectric tests of the buyer and seller list screens. They sort by organization and by
 * country, switch back to "All", and check that the original file order returns each time. They
 * also check that tapping a row starts an activity whose data is that company's website. Columns
 * are read through AppTestSupport.column, which lays the list out tall enough that every row has a
 * view.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.clickText;
import static com.talmetec.bronxtech.AppTestSupport.column;
import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyerSellerTest {

    @Test
    public void buyersSortAndOpenTheirWebsite() {
        BuyerPageActivity activity = Robolectric.buildActivity(BuyerPageActivity.class).setup().get();
        // This is the order the entries have in the bundled data, before any sort is applied.
        String fileOrder = "Northwind Trading, Atlas Imports, Kestrel Retail, Blue Harbor Co, Meridian Goods";
        assertEquals(fileOrder, column(activity, R.id.companyName));

        clickText(activity, "Organization");
        // Sorting by organization is alphabetical by name.
        assertEquals("Atlas Imports, Blue Harbor Co, Kestrel Retail, Meridian Goods, Northwind Trading", column(activity, R.id.companyName));
        clickText(activity, "Country");
        assertEquals("Australia, Canada, Germany, Japan, Singapore", column(activity, R.id.tvCountry));
        // Choosing "All" must bring back the original order, so the screen has to keep the
        // unsorted list.
        clickText(activity, "All");
        assertEquals(fileOrder, column(activity, R.id.companyName));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // After "All", row 0 is the first buyer in file order; the started intent's data string is
        // that buyer's website.
        list.getChildAt(0).performClick();
        assertEquals("http://www.northwind.example", nextStarted().getDataString());
        list.getChildAt(1).performClick();
        assertEquals("https://atlas.example", nextStarted().getDataString());
    }

    @Test
    public void sellersShowTheirBoothSortAndOpenTheirWebsite() {
        SellerPageActivity activity = Robolectric.buildActivity(SellerPageActivity.class).setup().get();
        String booths = "Booth A01, Booth A02, Booth A03, Booth B01, Booth B02, Booth C01, Booth C02, Booth D01, Booth N01";
        // By default the sellers appear in file order, which here is also booth order.
        assertEquals(booths, column(activity, R.id.tvBooth));

        clickText(activity, "Country");
        assertEquals("Cambodia, Cambodia, Cambodia, Cambodia, Cambodia, Laos, Myanmar, Thailand, Vietnam", column(activity, R.id.tvCountry));
        // Five sellers share Cambodia, so the company column fixes how these equal countries are
        // ordered after the sort.
        assertEquals("Angkor Silk, Mekong Pepper, Golden Cashew, Palm Sugar House, Stone Carvers Guild, Bamboo Works, Lotus Textiles, Silver Pottery, Delta Rice Mill",
                column(activity, R.id.companyName));
        clickText(activity, "Organization");
        assertEquals("Angkor Silk, Bamboo Works, Delta Rice Mill, Golden Cashew, Lotus Textiles, Mekong Pepper, Palm Sugar House, Silver Pottery, Stone Carvers Guild",
                column(activity, R.id.companyName));
        clickText(activity, "All");
        assertEquals(booths, column(activity, R.id.tvBooth));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("http://angkorsilk.example", nextStarted().getDataString());
    }
}
