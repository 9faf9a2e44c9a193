/*
 * Describes one seller with a picture string, identity fields, booth, country and web site, plus a
 * separate int image. Picture and webSite are fixed at construction, while the other fields have
 * setters.
 */
package com.talmetec.bronxtech.model;

public class SellerModel {

    private String name;
    private String organization;
    private String booth;
    private String country;
    private int image;
    private String picture;
    private String webSite;

    /**
     * The int image is not set here and stays 0 until setImage is called.
     */
    public SellerModel(String picture, String name, String organization, String booth, String country, String webSite) {
        this.picture = picture;
        this.name = name;
        this.organization = organization;
        this.booth = booth;
        this.country = country;
        this.webSite = webSite;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public void setImage(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getOrganization() {
        return organization;
    }

    public void setBooth(String booth) {
        this.booth = booth;
    }

    public String getBooth() {
        return booth;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the picture string from the constructor, which is separate from the int image field.
     */
    public String getPicture() {
        return picture;
    }

    public String getWebSite() {
        return webSite;
    }
}
