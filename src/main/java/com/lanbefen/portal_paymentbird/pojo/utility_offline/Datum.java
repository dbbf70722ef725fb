package com.lanbefen.portal_paymentbird.pojo.utility_offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one operator of a bill collection service.
 */
public class Datum {

    @SerializedName("OurCode")
    @Expose
    private String ourCode;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getOurCode() {
        return ourCode;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The operator name is the spinner text.
     */
    @Override
    public String toString() {
        return operatorName;
    }

}
