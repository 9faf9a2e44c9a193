/*
 * Gson target for one programme slot. The times and the description (JSON key "dsc") stay raw
 * strings.
 */
package com.talmetec.bronxtech.model;

import com.google.gson.annotations.SerializedName;

public class ProgrammeDetail {

    @SerializedName("start")
    public String startTime;
    @SerializedName("end")
    public String endTime;
    @SerializedName("dsc")
    public String description;
    @SerializedName("location")
    public String location;

}
