/*
 * Gson builds one of these per row of a recharge report; getters return fields unchanged, and a
 * key missing from the JSON leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recharge of a report.
 */
public class TransHistoryData {

    /**
     * Boxed, so a missing Id is null and unboxing it to int throws.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Number")
    @Expose
    private String number;
    /**
     * Amount and date stay text as sent, with no parsing here.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    /**
     * Read from the OptID key as text, which may be null or empty.
     */
    @SerializedName("OptID")
    @Expose
    private String optID;
    @SerializedName("Image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getOptID() {
        return optID;
    }

    public String getImage() {
        return image;
    }

}
