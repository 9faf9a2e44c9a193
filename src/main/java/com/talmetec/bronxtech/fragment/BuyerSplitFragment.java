/*
 * A static intro page with no state or logic of its own; it only inflates a fixed layout.
 */
package com.talmetec.bronxtech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talmetec.bronxtech.R;

/**
 * Intro page: who the buyers are.
 */
public class BuyerSplitFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_buyer_split, container, false);
    }
}
