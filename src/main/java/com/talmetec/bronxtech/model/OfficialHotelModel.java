/*
 * A read-only hotel entry: picture, name, address, phone and website, all fixed at construction.
 */
package com.talmetec.bronxtech.model;

public class OfficialHotelModel {

    /**
     * Drawable resource id.
     */
    private int image;
    /**
     * The remaining fields are plain text and hold whatever the caller passes in.
     */
    private String name;
    private String address;
    private String phoneNumber;
    private String webSite;

    /**
     * Unlike the partner model, image comes first here.
     */
    public OfficialHotelModel(int image, String name, String address, String phoneNumber, String webSite) {
        this.image = image;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.webSite = webSite;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWebSite() {
        return webSite;
    }
}
