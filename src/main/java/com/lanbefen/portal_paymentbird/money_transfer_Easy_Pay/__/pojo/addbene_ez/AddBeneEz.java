package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.addbene_ez;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of adding a beneficiary: ResponseStatus "1" means added, else Data is the message.
 */
public class AddBeneEz extends Reply<String> {
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
