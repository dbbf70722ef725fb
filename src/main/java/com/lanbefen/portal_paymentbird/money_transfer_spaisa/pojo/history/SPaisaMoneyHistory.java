package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the sender's transaction history.
 */
public class SPaisaMoneyHistory {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Data getData() {
        return data;
    }

}
