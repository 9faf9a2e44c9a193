/*
 * Gson target for one dated programme entry, where the JSON key "programme" fills the details
 * list.
 */
package com.talmetec.bronxtech.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Programme {

    @SerializedName("id")
    public String id;
    @SerializedName("date")
    public String date;
    @SerializedName("location")
    public String location;
    @SerializedName("programme")
    public List<ProgrammeDetail> details;

}
