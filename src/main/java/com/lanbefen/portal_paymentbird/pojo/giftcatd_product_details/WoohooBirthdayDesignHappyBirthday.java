/*
 * One design group of six strings, bd1 to bd5 and bdi, filled by Gson from keys of the same names.
 * Absent keys leave null.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Its String fields keep it serializable, so a Themes object holding it can be written with Java
 * serialization.
 */
public class WoohooBirthdayDesignHappyBirthday implements Serializable {

    @SerializedName("bd1")
    @Expose
    private String bd1;
    @SerializedName("bd2")
    @Expose
    private String bd2;
    @SerializedName("bd3")
    @Expose
    private String bd3;
    @SerializedName("bd4")
    @Expose
    private String bd4;
    @SerializedName("bd5")
    @Expose
    private String bd5;
    /**
     * bdi is the only key here without a digit, so it has its own getter outside the bd1 to bd5
     * series.
     */
    @SerializedName("bdi")
    @Expose
    private String bdi;

    public String getBdi() {
        return bdi;
    }

    public void setBdi(String bdi) {
        this.bdi = bdi;
    }

    public String getBd1() {
        return bd1;
    }

    public void setBd1(String bd1) {
        this.bd1 = bd1;
    }

    public String getBd2() {
        return bd2;
    }

    public void setBd2(String bd2) {
        this.bd2 = bd2;
    }

    public String getBd3() {
        return bd3;
    }

    public void setBd3(String bd3) {
        this.bd3 = bd3;
    }

    public String getBd4() {
        return bd4;
    }

    public void setBd4(String bd4) {
        this.bd4 = bd4;
    }

    public String getBd5() {
        return bd5;
    }

    public void setBd5(String bd5) {
        this.bd5 = bd5;
    }

}
