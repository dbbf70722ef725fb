/*
 * Gson binds one JSON object onto six String fields, each under the key named in its
 * @SerializedName, and the getters and setters are the only way to reach them. The class
 * implements Serializable without declaring serialVersionUID. The JVM therefore derives that ID
 * from the class shape, and adding, removing or retyping a field makes previously serialized
 * instances unreadable.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WoohooILoveYouDesignILoveYou implements Serializable {
    /**
     * The key ending in i is held apart from the five numbered keys. A key missing from the JSON
     * leaves its field null, so any getter here can return null.
     */
    @SerializedName("ilui")
    @Expose
    private String ilui;
    @SerializedName("ilu1")
    @Expose
    private String ilu1;
    @SerializedName("ilu2")
    @Expose
    private String ilu2;
    @SerializedName("ilu3")
    @Expose
    private String ilu3;
    @SerializedName("ilu4")
    @Expose
    private String ilu4;
    @SerializedName("ilu5")
    @Expose
    private String ilu5;

    public String getIlui() {
        return ilui;
    }

    public void setIlui(String ilui) {
        this.ilui = ilui;
    }

    public String getIlu1() {
        return ilu1;
    }

    public void setIlu1(String ilu1) {
        this.ilu1 = ilu1;
    }

    public String getIlu2() {
        return ilu2;
    }

    public void setIlu2(String ilu2) {
        this.ilu2 = ilu2;
    }

    public String getIlu3() {
        return ilu3;
    }

    public void setIlu3(String ilu3) {
        this.ilu3 = ilu3;
    }

    public String getIlu4() {
        return ilu4;
    }

    public void setIlu4(String ilu4) {
        this.ilu4 = ilu4;
    }

    public String getIlu5() {
        return ilu5;
    }

    public void setIlu5(String ilu5) {
        this.ilu5 = ilu5;
    }

}
