package com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of AddBeneficaryResponse: the reference of the OTP the server sent.
 */
public class Data {
    @SerializedName("OTCRef")
    @Expose
    private String oTCRef;

    public String getOTCRef() {
        return oTCRef;
    }

}
