/*
 * Gson builds one of these per plan of a plan list; getters return fields unchanged, and a missing
 * key leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one recharge plan; type is its tab category, keys lower case as in Circle.
 */
public class PlansDatum {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Amount, talktime and validity are kept as text, so they can hold non-numeric values and need
     * parsing before arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("talktime")
    @Expose
    private String talktime;
    @SerializedName("validity")
    @Expose
    private String validity;
    @SerializedName("description")
    @Expose
    private String description;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getTalktime() {
        return talktime;
    }

    public String getValidity() {
        return validity;
    }

    public String getDescription() {
        return description;
    }

}
