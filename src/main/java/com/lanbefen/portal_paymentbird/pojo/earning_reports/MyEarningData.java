/*
 * Gson builds one of these per entry of the earnings list; each getter returns its field
 * unchanged, and a key absent from the JSON leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.earning_reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recharge with the commission it earned.
 */
public class MyEarningData {
    /**
     * Boxed Integer: a missing Id gives null, and unboxing that to int throws.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * Amount and commission are text, so summing earnings needs parsing first.
     */
    @SerializedName("Commission")
    @Expose
    private String commission;
    @SerializedName("Operator")
    @Expose
    private String operator;
    @SerializedName("ServiceType")
    @Expose
    private String serviceType;
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    @SerializedName("Image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getOperator() {
        return operator;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getImage() {
        return image;
    }

}
