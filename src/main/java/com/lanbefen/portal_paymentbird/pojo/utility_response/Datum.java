/*
 * Carries the result of a utility request as parsed by Gson, with each field bound to the JSON key
 * named in its @SerializedName. Status, message and identifiers are Strings. The three money
 * values are boxed Doubles, so they stay null when the key is absent.
 */
package com.lanbefen.portal_paymentbird.pojo.utility_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("OptID")
    @Expose
    private String optID;
    @SerializedName("TranID")
    @Expose
    private String tranID;
    @SerializedName("ErrorWarning")
    @Expose
    private String errorWarning;
    /**
     * Balance, OpeningBalance and RechargeCost are Double objects, not double. Unboxing a null
     * one, for example in balance + 0.0, throws NullPointerException, so check each for null
     * first.
     */
    @SerializedName("Balance")
    @Expose
    private Double balance;
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("RechargeCost")
    @Expose
    private Double rechargeCost;
    /**
     * Rechargeid is stored apart from TranID and OptID, and nothing in this class ties any of the
     * three together.
     */
    @SerializedName("Rechargeid")
    @Expose
    private String rechargeid;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOptID() {
        return optID;
    }

    public void setOptID(String optID) {
        this.optID = optID;
    }

    public String getTranID() {
        return tranID;
    }

    public void setTranID(String tranID){
        this.tranID = tranID;
    }

    public String getErrorWarning() {
        return errorWarning;
    }

    public void setErrorWarning(String errorWarning) {
        this.errorWarning = errorWarning;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Double getRechargeCost() {
        return rechargeCost;
    }

    public void setRechargeCost(Double rechargeCost) {
        this.rechargeCost = rechargeCost;
    }

    public String getRechargeid() {
        return rechargeid;
    }

    public void setRechargeid(String rechargeid) {
        this.rechargeid = rechargeid;
    }

}
