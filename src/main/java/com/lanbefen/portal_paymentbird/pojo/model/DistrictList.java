/*
 * Each setter stores its value as given without any check, so null or empty text is kept, and a
 * later call overwrites the earlier one.
 */
package com.lanbefen.portal_paymentbird.pojo.model;

/**
 * Plain holder of one district, filled through its setters.
 */
public class DistrictList {

    private String stateId;
    private String districtName;
    private String districtId;

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

}
