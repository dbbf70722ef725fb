/*
 * Holds the array under the recipient_list key of a response's data object as a list of
 * RecipientList entries.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecipientDetails {
    /**
     * Starts empty, and Gson keeps that when the key is absent because it builds the object
     * through the no-arg constructor; the setter can still set it to null.
     */
    @SerializedName("recipient_list")
    @Expose
    private List<RecipientList> recipientList = new ArrayList<>();

    public List<RecipientList> getRecipientList() {
        return recipientList;
    }

    public void setRecipientList(List<RecipientList> recipientList) {
        this.recipientList = recipientList;
    }

}
