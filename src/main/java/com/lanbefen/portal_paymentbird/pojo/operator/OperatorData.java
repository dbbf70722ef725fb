/*
 * Gson builds one of these per entry of an operator list; getters return fields unchanged and a
 * missing key leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one operator of a list.
 */
public class OperatorData {

    /**
     * The code is text, so comparisons with it must be string comparisons.
     */
    @SerializedName("OurCode")
    @Expose
    private String ourCode;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getOurCode() {
        return ourCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getImage() {
        return image;
    }

}
