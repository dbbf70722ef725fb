/*
 * One design group holding six strings that Gson reads from the keys bw1 to bw5 and bwi. Each
 * stays null when its key is absent.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so it can travel inside a serialized Themes object. Its only fields are
 * Strings, which are serializable.
 */
public class WoohooBestWishesDesignBestWishes implements Serializable {

    @SerializedName("bw1")
    @Expose
    private String bw1;
    @SerializedName("bw2")
    @Expose
    private String bw2;
    @SerializedName("bw3")
    @Expose
    private String bw3;
    @SerializedName("bw4")
    @Expose
    private String bw4;
    @SerializedName("bw5")
    @Expose
    private String bw5;
    @SerializedName("bwi")
    @Expose
    private String bwi;

    /**
     * Declared before the numbered getters, but order has no effect: Gson maps by the annotation,
     * not by position.
     */
    public String getBwi() {
        return bwi;
    }

    public void setBwi(String bwi) {
        this.bwi = bwi;
    }

    public String getBw1() {
        return bw1;
    }

    public void setBw1(String bw1) {
        this.bw1 = bw1;
    }

    public String getBw2() {
        return bw2;
    }

    public void setBw2(String bw2) {
        this.bw2 = bw2;
    }

    public String getBw3() {
        return bw3;
    }

    public void setBw3(String bw3) {
        this.bw3 = bw3;
    }

    public String getBw4() {
        return bw4;
    }

    public void setBw4(String bw4) {
        this.bw4 = bw4;
    }

    public String getBw5() {
        return bw5;
    }

    public void setBw5(String bw5) {
        this.bw5 = bw5;
    }

}
