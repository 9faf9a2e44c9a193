/*
 * Feeds a ViewPager with one page per drawable resource id in the array. Each page inflates a
 * layout holding an ImageView set to that id. The page view is also the key returned by
 * instantiateItem, which isViewFromObject checks by identity and destroyItem removes.
 */
package com.talmetec.bronxtech.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.talmetec.bronxtech.R;

public class PageDisplayImageAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The Integer elements are unboxed when passed to setImageResource, so a null entry throws.
     */
    private Integer[] images;

    public PageDisplayImageAdapter(Context context, Integer[] images){
        this.mContext = context;
        this.images = images;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.viewpager_image_layout, container, false);

        ImageView myImage = view.findViewById(R.id.image);

        myImage.setImageResource(images[position]);

        // The view must be added to the container before it is returned. ViewPager places it by
        // page position, not by child index.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

}
