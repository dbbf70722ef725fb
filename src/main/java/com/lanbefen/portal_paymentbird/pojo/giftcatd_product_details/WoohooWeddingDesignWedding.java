/*
 * Gson fills six String fields from the JSON keys wwi and ww1 to ww5 and writes them back under
 * the same keys. Each accessor pair touches exactly one field. The class is Serializable, with no
 * explicit serialVersionUID.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoohooWeddingDesignWedding implements Serializable {
    /**
     * The i-suffixed key and the numbered keys are independent. Setting one never affects another,
     * and a JSON object that carries only some keys leaves the others null.
     */
    @SerializedName("wwi")
    @Expose
    private String wwi;
    @SerializedName("ww1")
    @Expose
    private String ww1;
    @SerializedName("ww2")
    @Expose
    private String ww2;
    @SerializedName("ww3")
    @Expose
    private String ww3;
    @SerializedName("ww4")
    @Expose
    private String ww4;
    @SerializedName("ww5")
    @Expose
    private String ww5;

    public String getWwi() {
        return wwi;
    }

    public void setWwi(String wwi) {
        this.wwi = wwi;
    }

    public String getWw1() {
        return ww1;
    }

    public void setWw1(String ww1) {
        this.ww1 = ww1;
    }

    public String getWw2() {
        return ww2;
    }

    public void setWw2(String ww2) {
        this.ww2 = ww2;
    }

    public String getWw3() {
        return ww3;
    }

    public void setWw3(String ww3) {
        this.ww3 = ww3;
    }

    public String getWw4() {
        return ww4;
    }

    public void setWw4(String ww4) {
        this.ww4 = ww4;
    }

    public String getWw5() {
        return ww5;
    }

    public void setWw5(String ww5) {
        this.ww5 = ww5;
    }

}
