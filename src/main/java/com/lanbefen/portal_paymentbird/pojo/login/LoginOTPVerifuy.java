package com.lanbefen.portal_paymentbird.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the login and login OTP calls: ResponseStatus "0" wrong, "2" OTP needed, else
 * logged in.
 */
public class LoginOTPVerifuy extends Reply<Data> {

    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
