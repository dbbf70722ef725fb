/*
 * Maps the JSON keys tyi and ty1 to ty5 onto six String fields through Gson. The class is
 * Serializable with a JVM-derived serialVersionUID, so any change to its fields breaks reading of
 * earlier serialized copies.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoohooThankYouDesignThankYou implements Serializable {
    @SerializedName("tyi")
    @Expose
    private String tyi;
    @SerializedName("ty1")
    @Expose
    private String ty1;
    @SerializedName("ty2")
    @Expose
    private String ty2;
    @SerializedName("ty3")
    @Expose
    private String ty3;
    @SerializedName("ty4")
    @Expose
    private String ty4;
    @SerializedName("ty5")
    @Expose
    private String ty5;

    /**
     * Getters return the stored reference as is. Setters accept null or empty strings without
     * checks. Gson writes null fields only when it is configured to serialize nulls.
     */
    public String getTyi() {
        return tyi;
    }

    public void setTyi(String tyi) {
        this.tyi = tyi;
    }

    public String getTy1() {
        return ty1;
    }

    public void setTy1(String ty1) {
        this.ty1 = ty1;
    }

    public String getTy2() {
        return ty2;
    }

    public void setTy2(String ty2) {
        this.ty2 = ty2;
    }

    public String getTy3() {
        return ty3;
    }

    public void setTy3(String ty3) {
        this.ty3 = ty3;
    }

    public String getTy4() {
        return ty4;
    }

    public void setTy4(String ty4) {
        this.ty4 = ty4;
    }

    public String getTy5() {
        return ty5;
    }

    public void setTy5(String ty5) {
        this.ty5 = ty5;
    }

}
