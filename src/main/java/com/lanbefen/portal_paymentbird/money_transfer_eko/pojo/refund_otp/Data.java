package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.refund_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of a refund OTP reply: Tid is the reference the refund step sends back.
 */
public class Data {
    @SerializedName("Tid")
    @Expose
    private String tid;

    public String getTid() {
        return tid;
    }

}
