/*
 * Gson fills the seven profile strings from the JSON keys named in each @SerializedName, such as
 * "MobileNo" into mobileNo. The class offers only getters, so callers read a profile as it was
 * parsed and cannot change it through this class. A key absent from the reply leaves its field
 * null, and every value, the PAN card included, is kept as a String.
 */
package com.lanbefen.portal_paymentbird.pojo.user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the profile of one user.
 */
public class UserDetailsData {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("ParentName")
    @Expose
    private String parentName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("FirmName")
    @Expose
    private String firmName;
    @SerializedName("PanCard")
    @Expose
    private String panCard;

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getParentName() {
        return parentName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getPanCard() {
        return panCard;
    }

}
