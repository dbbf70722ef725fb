/*
 * Gson builds one of these per slab in the commission list; getters return fields unchanged, a
 * missing key leaves its field null, and charge and percentage stay text that needs parsing before
 * any arithmetic.
 */
package com.lanbefen.portal_paymentbird.pojo.commition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one operator's commission and surcharge slab.
 */
public class CommissionData {
    @SerializedName("Operators")
    @Expose
    private String operators;
    @SerializedName("Charge")
    @Expose
    private String charge;
    @SerializedName("Percentage")
    @Expose
    private String percentage;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getOperators() {
        return operators;
    }

    public String getCharge() {
        return charge;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getImage() {
        return image;
    }

}
