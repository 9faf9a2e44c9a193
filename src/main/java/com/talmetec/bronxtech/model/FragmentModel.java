/*
 * Pairs a Fragment with an optional string ID. Both can be replaced later through the setters.
 */
package com.talmetec.bronxtech.model;

import androidx.fragment.app.Fragment;

/**
 * Model class for a fragment
 */

public class FragmentModel {

    private String ID;
    private Fragment fragment;
    /**
     * ID stays null here until setID is called.
     */
    public FragmentModel(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentModel(String id, Fragment fragment) {
        ID = id;
        this.fragment = fragment;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
