/*
 * Gson maps each row of the child user list into six strings keyed by the @SerializedName names,
 * and only getters are offered, so rows are read as parsed. Balance arrives as a String, so a
 * screen that needs arithmetic on it must parse it itself; a key missing from a row leaves that
 * field null.
 */
package com.lanbefen.portal_paymentbird.pojo.userchildelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user under the logged in user.
 */
public class UserChildData {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("OwnerName")
    @Expose
    private String ownerName;
    @SerializedName("FirmName")
    @Expose
    private String firmName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("UserType")
    @Expose
    private String userType;
    @SerializedName("Balance")
    @Expose
    private String balance;

    public String getUserName() {
        return userName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUserType() {
        return userType;
    }

    public String getBalance() {
        return balance;
    }

}
