package com.lanbefen.portal_paymentbird.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the sender registration and of the beneficiary add, delete and validate calls.
 */
public class AddBeneficaryResponse {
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
