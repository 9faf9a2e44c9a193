/*
 * A read-only buyer entry: organization, country and website, set once in the constructor.
 */
package com.talmetec.bronxtech.model;

/**
 * There are no setters, so changing a buyer means building a new instance.
 */
public class BuyerModel {

    private String organization;
    private String country;
    private String webSite;

    public BuyerModel(String organization, String country, String webSite) {
        this.organization = organization;
        this.country = country;
        this.webSite = webSite;
    }

    /**
     * A buyer goes by its organization's name.
     */
    public String getName() {
        return organization;
    }

    public String getOrganization() {
        return organization;
    }

    public String getCountry() {
        return country;
    }

    public String getWebSite() {
        return webSite;
    }
}
