package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.money_transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of a money transfer: ResponseStatus "0" means it failed; Data is a "~"-separated
 * record.
 */
public class MoneyTransferEko extends Reply<String> {
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
