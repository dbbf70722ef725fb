/*
 * Gson fills one user record from the Data part of the login reply; getters return the values
 * unchanged and a missing key leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logged in user; every value is text because it goes to the preferences.
 */
public class Data {

    /**
     * Id is text here, unlike the Integer ids of the report models.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * User type stays the raw text sent; no set of values is checked here.
     */
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("FirmName")
    @Expose
    private String firmName;
    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("OwnerName")
    @Expose
    private String ownerName;
    @SerializedName("SupportNo")
    @Expose
    private String supportNo;

    public String getId() {
        return id;
    }

    public String getUserType() {
        return userType;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getSupportNo() {
        return supportNo;
    }

}
