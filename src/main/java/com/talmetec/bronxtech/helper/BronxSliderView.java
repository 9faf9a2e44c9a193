/*
 * A slider slide that shows only the picture, built from the slider library's default image
 * layout.
 */
package com.talmetec.bronxtech.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talmetec.bronxtech.R;

/**
 * One slide of the home slider: the picture alone, without a description.
 */
public class BronxSliderView extends BaseSliderView {

    public BronxSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // There is no parent, because the slider attaches the returned view itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        ImageView target = v.findViewById(R.id.daimajia_slider_image);
        // BaseSliderView binds this slide's image and events onto the inflated view.
        bindEventAndShow(v, target);
        return v;
    }
}
