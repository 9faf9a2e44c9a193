/*
 * Walks the three-page intro in MainActivity. Next moves the pager and the selected indicator dot,
 * and on the last page Next gives way to Get Start, which launches HomeActivity.
 */
package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.talmetec.bronxtech.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroPagerTest {

    @Test
    public void nextWalksThreePagesAndGetStartOpensHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        LinearLayout dots = activity.findViewById(R.id.indicatorCircleId);
        View next = activity.findViewById(R.id.btnNext);
        View getStart = activity.findViewById(R.id.btnGetStart);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The first dot starts out selected, before any tap.
        assertTrue(dots.getChildAt(0).isSelected());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // On the last page, index 2, Next is hidden and Get Start takes its place.
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, getStart.getVisibility());

        getStart.performClick();
        // startedClass gives the class name of the activity that was started last.
        assertEquals(HomeActivity.class.getName(), startedClass());
    }
}
