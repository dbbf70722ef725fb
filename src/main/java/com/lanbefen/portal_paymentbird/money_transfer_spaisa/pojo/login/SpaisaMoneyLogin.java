package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the sender search: ResponseStatus "2" means an unregistered sender.
 */
public class SpaisaMoneyLogin extends Reply<Data> {
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
