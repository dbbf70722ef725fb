/*
 * Gson target that holds the transaction list. The list starts empty, so a reply without
 * TransDetails gives an empty list rather than null.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of SPaisaMoneyHistory: the transactions.
 */
public class Data {
    @SerializedName("TransDetails")
    @Expose
    private List<TransDetail> transDetails = new ArrayList<>();

    public List<TransDetail> getTransDetails() {
        return transDetails;
    }

}
