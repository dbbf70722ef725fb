/*
 * One city entry holding the CITY string. Its toString returns that string, or null if CITY was
 * absent, so the entry prints as the city name.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankCityList {
    @SerializedName("CITY")
    @Expose
    private String cITY;

    public String getCITY() {
        return cITY;
    }

    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    @Override
    public String toString() {
        return cITY;
    }

}
