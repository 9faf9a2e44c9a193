/*
 * Groups partner items under one organizer heading, with an id and a count kept beside the list.
 */
package com.talmetec.bronxtech.model;

import java.util.ArrayList;

public class OfficialPartnerHeaderModel {

    private String id;
    private String organizer;
    private int count;
    private ArrayList<OfficialPartnerItemModel> arrayList;

    /**
     * The count is stored as passed and is not derived from the list size. The list is stored by
     * reference, not copied.
     */
    public OfficialPartnerHeaderModel(String id, String organizer, int count, ArrayList<OfficialPartnerItemModel> arrayList) {
        this.id = id;
        this.organizer = organizer;
        this.count = count;
        this.arrayList = arrayList;
    }

    public String getId() {
        return id;
    }

    public String getOrganizer() {
        return organizer;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<OfficialPartnerItemModel> getArrayList() {
        return arrayList;
    }
}
