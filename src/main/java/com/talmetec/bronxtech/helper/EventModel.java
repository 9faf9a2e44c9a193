/*
 * A value object for one event, handed between screens as a Parcelable. Every field is written in
 * one fixed order and read back in that same order, so the parcel carries no names. Only the
 * Parcel constructor and CREATOR rebuild it; getters expose everything except id and source.
 */
package com.talmetec.bronxtech.helper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One event of res/raw/event.json. Source is the drawable's name and image its resource id.
 */
public class EventModel implements Parcelable {

    private String id;
    private String source;
    /**
     * This is an int resource id, so the parcel carries a number and not the drawable's name.
     */
    private int image;
    private String title;
    private String date;
    private String time;
    private String venue;
    private String description;

    public EventModel(String id, String source, int image, String title, String date, String time, String venue, String description) {
        this.id = id;
        this.source = source;
        this.image = image;
        this.title = title;
        this.date = date;
        this.time = time;
        this.venue = venue;
        this.description = description;
    }

    /**
     * Java evaluates arguments left to right, so these reads fill the constructor's parameters in
     * the order writeToParcel wrote them: String, String, int, then five Strings.
     */
    protected EventModel(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild an EventModel, or an array of them,
     * from a Parcel.
     */
    public static final Creator<EventModel> CREATOR = new Creator<EventModel>() {
        @Override
        public EventModel createFromParcel(Parcel in) {
            return new EventModel(in);
        }

        @Override
        public EventModel[] newArray(int size) {
            return new EventModel[size];
        }
    };

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The sequence here must match the Parcel constructor exactly. Adding or moving a field in
     * only one of the two shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(source);
        dest.writeInt(image);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(venue);
        dest.writeString(description);
    }
}
