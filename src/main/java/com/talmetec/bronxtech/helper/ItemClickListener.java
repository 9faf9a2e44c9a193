package com.talmetec.bronxtech.helper;

import android.view.View;

/**
 * Tap on a labelled row: the view, its position and the label it shows.
 */
public interface ItemClickListener {
    void onClick(View view, int position, String name);
}
