/*
 * Maps one element of the sender's limit array. Status and remaining are kept as strings, while
 * pipe is an Integer that stays null when its key is absent.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Remaining transfer limit of one pipe; status "1" marks an active pipe.
 */
public class Limit {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("pipe")
    @Expose
    private Integer pipe;
    @SerializedName("remaining")
    @Expose
    private String remaining;

    public String getStatus() {
        return status;
    }

    public Integer getPipe() {
        return pipe;
    }

    public String getRemaining() {
        return remaining;
    }

}
