/*
 * A notification entry from the API, passed between screens as a Parcelable. Its six fields are
 * written and read in one fixed order, and time is carried in the parcel although no getter
 * exposes it.
 */
package com.talmetec.bronxtech.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notification from the API. Image is the picture's URL; status 1 marks it live.
 */
public class NotificationModel implements Parcelable {

    private String image;
    /**
     * An int, so writeToParcel and the Parcel constructor must use writeInt and readInt at the
     * same position.
     */
    private int status;
    private String name;
    private String date;
    private String time;
    private String description;

    public NotificationModel(String image, int status, String name, String date, String time, String description) {
        this.image = image;
        this.status = status;
        this.name = name;
        this.date = date;
        this.time = time;
        this.description = description;
    }

    protected NotificationModel(Parcel in) {
        // Arguments are evaluated left to right, so the reads follow writeToParcel's order: image,
        // status, name, date, time, description.
        this(in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Android uses this static CREATOR to rebuild single notifications and arrays of them from a
     * Parcel.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(description);
    }
}
