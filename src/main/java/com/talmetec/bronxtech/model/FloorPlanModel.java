/*
 * Holds one exhibitor's booth entry on a floor plan: id, booth class, logo, company name, booth
 * number and web site. Values come in only through the constructor, since the class has no
 * setters.
 */
package com.talmetec.bronxtech.model;

public class FloorPlanModel {

    private int id;
    private String boothClass;
    private String logo;
    private String companyName;
    private String boothNumber;
    private String webSite;

    /**
     * Leaves id at 0 and every string field null.
     */
    public FloorPlanModel() {}

    public FloorPlanModel(int id, String boothClass, String logo, String companyName, String boothNumber, String webSite) {
        this.id = id;
        this.boothClass = boothClass;
        this.logo = logo;
        this.companyName = companyName;
        this.boothNumber = boothNumber;
        this.webSite = webSite;
    }

    public String getBoothClass() {
        return boothClass;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public String getWebSite() {
        return webSite;
    }

}
