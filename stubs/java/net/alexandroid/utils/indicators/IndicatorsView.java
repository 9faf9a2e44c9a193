/*
 * Stand-in for the indicators library, which no registry here serves: one dot per ViewPager page,
 * the selected one drawn with the given drawable. Only the members the app calls.
 */
package net.alexandroid.utils.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class IndicatorsView extends LinearLayout {

    private Drawable selectedDrawable;

    public IndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new ImageView(getContext()), params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView dot = (ImageView) getChildAt(i);
            if (i == position) {
                dot.setImageDrawable(selectedDrawable);
            } else {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.LTGRAY);
                dot.setImageDrawable(shape);
            }
            dot.setSelected(i == position);
        }
    }
}
