package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.ComissionReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One operator slab of the commission report; Charge is the surcharge percentage.
 */
public class ComissionReportData {
    @SerializedName("Operators")
    @Expose
    private String operators;
    @SerializedName("Charge")
    @Expose
    private Double charge;

    public String getOperators() {
        return operators;
    }

    public Double getCharge() {
        return charge;
    }

}
