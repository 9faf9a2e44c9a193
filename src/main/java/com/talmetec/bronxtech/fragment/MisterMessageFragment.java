/*
 * An intro page that holds no data and reacts to nothing; it only inflates its layout.
 */
package com.talmetec.bronxtech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talmetec.bronxtech.R;

/**
 * Intro page: the organizer's welcome message.
 */
public class MisterMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_mister_message, container, false);
    }
}
