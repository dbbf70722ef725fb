package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the sender search: ResponseStatus "2" means an unregistered sender.
 */
public class SpaisaMoneyLogin {
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getResponseStatus() {
        return responseStatus;
    }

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
