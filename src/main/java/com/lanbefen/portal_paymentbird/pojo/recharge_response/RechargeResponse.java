package com.lanbefen.portal_paymentbird.pojo.recharge_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of an action; ResponseStatus 0 means it failed, Data is the message otherwise.
 */
public class RechargeResponse extends Reply<String> {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;

    public Integer getResponseStatus() {
        return responseStatus;
    }

}
