package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.otp_verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Per-field errors of an OTP reply; otp holds the message for the OTP field.
 */
public class InvalidParams {
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }

}
