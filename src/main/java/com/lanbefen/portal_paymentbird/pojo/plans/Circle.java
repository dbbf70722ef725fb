/*
 * Binds the single JSON key circleid to a String field. An absent key leaves the field null, and
 * nothing checks its format.
 */
package com.lanbefen.portal_paymentbird.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Circle {

    @SerializedName("circleid")
    @Expose
    private String circleid;

    public String getCircleid() {
        return circleid;
    }

    public void setCircleid(String circleid) {
        this.circleid = circleid;
    }

}
