/*
 * Carries the area, canton and section identifiers and names for a record, and CardInfo extends it
 * so that each card carries its section data. The name getters turn null into an empty string,
 * while the id getters return null as stored.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class CardSectionInfo extends ResBase {
    private String areaid;
    private String canname;
    private String cantonid;
    private String sectionid;
    private String sectionname;


    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCanname() {
        return canname != null ? canname : "";
    }

    public void setCanname(String canname) {
        this.canname = canname;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getSectionname() {
        return sectionname != null ? sectionname : "";
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    /**
     * Returns the same text as getSectionname, so a missing section name yields an empty string.
     */
    public String getSectionString(){
        return getSectionname();
    }

}
