package com.lanbefen.portal_paymentbird.pojo.auto_selection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the operator code, operator name and circle of a number.
 */
public class AutoOperatorData {

    @SerializedName("OurCode")
    @Expose
    private String ourCode;
    @SerializedName("Circle")
    @Expose
    private String circle;
    @SerializedName("Operators")
    @Expose
    private String operators;

    public String getOurCode() {
        return ourCode;
    }

    public String getCircle() {
        return circle;
    }

    public String getOperators() {
        return operators;
    }

}
