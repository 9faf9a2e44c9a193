/*
 * A read-only partner entry with a name, a website and a picture, set once in the constructor.
 */
package com.talmetec.bronxtech.model;

public class OfficialPartnerItemModel {

    private String name;
    private String webSite;
    /**
     * Drawable resource id.
     */
    private int image;

    /**
     * Here image is the last argument, whereas OfficialHotelModel takes it first.
     */
    public OfficialPartnerItemModel(String name, String webSite, int image) {
        this.name = name;
        this.webSite = webSite;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getWebSite() {
        return webSite;
    }

    public int getImage() {
        return image;
    }
}
