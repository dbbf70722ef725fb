package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.add_cutomer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender registration; ErrorCode carries the reference for the OTP step.
 */
public class MoneyEzAddCustomer extends Reply<String> {
    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

}
