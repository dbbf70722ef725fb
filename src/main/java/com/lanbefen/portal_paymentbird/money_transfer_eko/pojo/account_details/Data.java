/*
 * Holds the checked account number and its holder's name, read by Gson from the "account" and
 * "recipient_name" keys.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.account_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The checked account and the name of its holder.
 */
public class Data {
    @SerializedName("account")
    @Expose
    private String account;
    /**
     * Maps the snake_case JSON key onto the camelCase field.
     */
    @SerializedName("recipient_name")
    @Expose
    private String recipientName;

    public String getAccount() {
        return account;
    }

    public String getRecipientName() {
        return recipientName;
    }

}
