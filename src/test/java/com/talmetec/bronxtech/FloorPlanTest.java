/*
 * Robolectric tests of the floor plan screen. Class chips split the booths, the search box narrows
 * the chosen class, booth rows open their websites, and a plan dialog appears on the first visit
 * and again from the map icon. The search result arrives after the text changes, so each check
 * polls the fully laid-out company column with waitUntil instead of reading it right away. The
 * dialog test builds two screens one after another to check the state carried between them. The
 * permission test drives ViewFullFloorPlanActivity directly.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.clickText;
import static com.talmetec.bronxtech.AppTestSupport.column;
import static com.talmetec.bronxtech.AppTestSupport.layOutAll;
import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.rebind;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FloorPlanTest {

    /**
     * Sets the search text, then keeps running the main looper until the company column equals the
     * expected text; "" means no rows are left.
     */
    private static void type(FloorPlanPageActivity activity, String text, String expected) {
        ((EditText) activity.findViewById(R.id.edtSearch)).setText(text);
        waitUntil(() -> column(activity, R.id.companyName).equals(expected));
    }

    @Test
    public void classChipsAndSearchNarrowTheBooths() {
        FloorPlanPageActivity activity = Robolectric.buildActivity(FloorPlanPageActivity.class).setup().get();
        // On opening, class A is chosen and its three booths are shown.
        assertEquals("Angkor Silk, Mekong Pepper, Delta Rice Mill", column(activity, R.id.companyName));

        // Tapping the chip labelled "B" switches the list to that class's booths.
        clickText(activity, "B");
        assertEquals("Bamboo Works, Golden Cashew", column(activity, R.id.companyName));
        assertEquals("Booth B01, Booth B02", column(activity, R.id.tvBooth));

        activity.findViewById(R.id.containerIcSearch).performClick();
        // The search icon reveals the search bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerToolBarSearch).getVisibility());
        // Lower-case "cashew" still matches "Golden Cashew", so the match ignores case and covers
        // only the chosen class.
        type(activity, "cashew", "Golden Cashew");
        // "Palm" belongs to a class-C booth, so while class B is chosen no rows are left.
        type(activity, "Palm", "");
        // The search text carries over when the chip changes, so class C shows only the matching
        // booth.
        clickText(activity, "C");
        assertEquals("Palm Sugar House", column(activity, R.id.companyName));

        activity.findViewById(R.id.containerIcClearAll).performClick();
        // Clear-all empties the search field.
        assertEquals("", ((EditText) activity.findViewById(R.id.edtSearch)).getText().toString());
        // With the field empty, every booth of class C is shown again.
        assertEquals("Silver Pottery, Palm Sugar House", column(activity, R.id.companyName));

        type(activity, "Silver", "Silver Pottery");
        activity.findViewById(R.id.containerIcClose).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.containerToolBarSearch).getVisibility());
        // Closing the search bar also drops the filter, so the whole class returns.
        assertEquals("Silver Pottery, Palm Sugar House", column(activity, R.id.companyName));

        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Row 0 is now Silver Pottery, and the started intent carries its website.
        assertEquals("http://silverpottery.example", nextStarted().getDataString());
    }

    @Test
    public void emptySearchTextShowsTheWholeClassAgain() {
        FloorPlanPageActivity activity = Robolectric.buildActivity(FloorPlanPageActivity.class).setup().get();
        // Upper-case "RICE" matches "Delta Rice Mill", the other direction of the case check.
        type(activity, "RICE", "Delta Rice Mill");
        // An empty search must restore the full class instead of matching nothing.
        type(activity, "", "Angkor Silk, Mekong Pepper, Delta Rice Mill");
    }

    @Test
    public void theChosenClassStaysMarkedInARecycledChip() {
        FloorPlanPageActivity activity = Robolectric.buildActivity(FloorPlanPageActivity.class).setup().get();
        clickText(activity, "B");
        RecyclerView chips = activity.findViewById(R.id.recyclerViewFiler);
        // The third chip's view is rebound with position 1, the "B" chip, as the list does when it
        // recycles a view. This shows whether the mark follows the position or the view.
        TextView chip = rebind(chips, chips.getChildAt(2), 1).findViewById(R.id.tvName);
        assertEquals("B", chip.getText().toString());
        // The chosen chip's text is drawn in colorPrimary.
        assertEquals(activity.getColor(R.color.colorPrimary), chip.getCurrentTextColor());
    }

    @Test
    public void aTapWhileTheSearchRefreshesTheListOpensNothing() {
        FloorPlanPageActivity activity = Robolectric.buildActivity(FloorPlanPageActivity.class).setup().get();
        // Laying the list out first gives rows for the three class-A booths before the search
        // starts.
        RecyclerView list = layOutAll(activity.findViewById(R.id.recyclerView));
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("RICE");
        // One task at a time, so the tap comes after the search result and before the next layout.
        while (list.getAdapter().getItemCount() != 1) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Row 0 is still the view laid out for the old list while the adapter already holds one
        // item, so this tap is on a stale row.
        list.getChildAt(0).performClick();
        // No activity may start from that stale tap.
        assertNull(nextStarted());
    }

    @Test
    public void floorPlanDialogShowsOnceThenFromTheMapAndOpensTheFullPlan() {
        // On the first visit the screen shows the plan dialog by itself.
        Robolectric.buildActivity(FloorPlanPageActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof BoothPlanDialog && first.isShowing());
        // The dialog's close icon dismisses it.
        first.findViewById(R.id.imgCloseDialog).performClick();
        assertFalse(first.isShowing());

        FloorPlanPageActivity again = Robolectric.buildActivity(FloorPlanPageActivity.class).setup().get();
        // A second screen in the same run does not show the dialog again, so the total of shown
        // dialogs stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The map icon opens a new dialog instance, separate from the first one.
        again.findViewById(R.id.containerIcMap).performClick();
        Dialog fromMap = ShadowDialog.getLatestDialog();
        assertTrue(fromMap != first && fromMap.isShowing());
        // The full-screen button closes the dialog and starts ViewFullFloorPlanActivity.
        fromMap.findViewById(R.id.btnViewFullScreen).performClick();
        assertFalse(fromMap.isShowing());
        assertEquals(ViewFullFloorPlanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savingThePlanNeedsTheStoragePermission() {
        ViewFullFloorPlanActivity activity = Robolectric.buildActivity(ViewFullFloorPlanActivity.class).setup().get();
        // Without the storage permission, the save icon shows a dialog explaining why the image
        // cannot be saved.
        activity.findViewById(R.id.icSaveImageToLocal).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(activity.getString(R.string.you_dont_have_permission_to_save_image_to_gallery),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        // No toast has appeared, so nothing was saved.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The permission is granted through the shadow application, and the same tap now saves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.icSaveImageToLocal).performClick();
        // A toast confirms that the image was saved to the gallery.
        assertEquals("Image Saved To Gallery", ShadowToast.getTextOfLatestToast());
    }
}
