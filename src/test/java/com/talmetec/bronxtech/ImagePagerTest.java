/*
 * Checks that PageDisplayImageAdapter makes one ViewPager page for each drawable id and shows that
 * drawable on it.
 */
package com.talmetec.bronxtech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.talmetec.bronxtech.adapter.PageDisplayImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerTest {

    @Test
    public void showsOnePagePerDrawable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        Integer[] images = {R.drawable.img_event_1, R.drawable.img_event_2, R.drawable.img_event_3};
        pager.setAdapter(new PageDisplayImageAdapter(activity, images));
        // With an offscreen limit equal to the image count, all three pages are created during
        // layout, not only the current page and its neighbours.
        pager.setOffscreenPageLimit(images.length);
        activity.setContentView(pager);
        pager.measure(0, 0);
        pager.layout(0, 0, 300, 300);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < images.length; i++) {
            // Page i is read from child length-1-i, which is the reverse of the adapter order, as
            // the pager holds the page views here.
            ImageView image = pager.getChildAt(images.length - 1 - i).findViewById(R.id.image);
            // shadowOf reports the resource id that Robolectric loaded the drawable from, so each
            // page can be matched to its id.
            assertEquals((int) images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
