package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Eko-style result of the sender search: status 0 means the sender is known.
 */
public class Data {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data_ data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data_ getData() {
        return data;
    }

}
