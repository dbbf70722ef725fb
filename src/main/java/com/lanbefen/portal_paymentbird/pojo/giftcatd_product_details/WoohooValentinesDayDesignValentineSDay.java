/*
 * Holds six String values bound by Gson to the JSON keys vdi and vd1 to vd5. The getters and
 * setters only read and write those fields.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoohooValentinesDayDesignValentineSDay implements Serializable {
    @SerializedName("vdi")
    @Expose
    private String vdi;
    @SerializedName("vd1")
    @Expose
    private String vd1;
    @SerializedName("vd2")
    @Expose
    private String vd2;
    @SerializedName("vd3")
    @Expose
    private String vd3;
    @SerializedName("vd4")
    @Expose
    private String vd4;
    @SerializedName("vd5")
    @Expose
    private String vd5;

    public String getVdi() {
        return vdi;
    }

    public void setVdi(String vdi) {
        this.vdi = vdi;
    }

    public String getVd1() {
        return vd1;
    }

    public void setVd1(String vd1) {
        this.vd1 = vd1;
    }

    public String getVd2() {
        return vd2;
    }

    public void setVd2(String vd2) {
        this.vd2 = vd2;
    }

    public String getVd3() {
        return vd3;
    }

    public void setVd3(String vd3) {
        this.vd3 = vd3;
    }

    public String getVd4() {
        return vd4;
    }

    public void setVd4(String vd4) {
        this.vd4 = vd4;
    }

    public String getVd5() {
        return vd5;
    }

    public void setVd5(String vd5) {
        this.vd5 = vd5;
    }

}
