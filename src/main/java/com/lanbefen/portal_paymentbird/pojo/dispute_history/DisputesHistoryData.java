/*
 * Gson builds one of these per JSON object in a dispute history list; each getter returns its
 * field unchanged, and any key absent from the JSON leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one disputed transaction.
 */
public class DisputesHistoryData {
    /**
     * Boxed, so a missing Id stays null; unboxing it to int would throw a NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Amount and the date are kept as text exactly as sent, with no number or date parsing here.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getImage() {
        return image;
    }

}
