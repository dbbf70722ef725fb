/*
 * Gson fills the transfer reply's status and remarks; either field stays null when its key is
 * missing, and the getters return it unchanged.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.money_transfer_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of a money transfer.
 */
public class MoneyTransferSPaisa {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

}
