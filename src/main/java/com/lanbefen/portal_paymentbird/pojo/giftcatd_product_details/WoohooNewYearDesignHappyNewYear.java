/*
 * Reads and writes six String values under the JSON keys nyi and ny1 to ny5, using @SerializedName
 * to tie each key to the field of the same name. No field is checked or given a default, so a key
 * absent from the input stays null. @Expose only matters when the Gson instance is built to
 * exclude unannotated fields, and every field here carries it.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoohooNewYearDesignHappyNewYear implements Serializable {
    @SerializedName("nyi")
    @Expose
    private String nyi;
    @SerializedName("ny1")
    @Expose
    private String ny1;
    @SerializedName("ny2")
    @Expose
    private String ny2;
    @SerializedName("ny3")
    @Expose
    private String ny3;
    @SerializedName("ny4")
    @Expose
    private String ny4;
    @SerializedName("ny5")
    @Expose
    private String ny5;

    public String getNyi() {
        return nyi;
    }

    public void setNyi(String nyi) {
        this.nyi = nyi;
    }

    public String getNy1() {
        return ny1;
    }

    public void setNy1(String ny1) {
        this.ny1 = ny1;
    }

    public String getNy2() {
        return ny2;
    }

    public void setNy2(String ny2) {
        this.ny2 = ny2;
    }

    public String getNy3() {
        return ny3;
    }

    public void setNy3(String ny3) {
        this.ny3 = ny3;
    }

    public String getNy4() {
        return ny4;
    }

    public void setNy4(String ny4) {
        this.ny4 = ny4;
    }

    public String getNy5() {
        return ny5;
    }

    public void setNy5(String ny5) {
        this.ny5 = ny5;
    }

}
