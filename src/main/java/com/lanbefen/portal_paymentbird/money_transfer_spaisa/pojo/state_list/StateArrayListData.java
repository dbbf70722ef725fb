package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.state_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the state list request; nothing reads the list itself.
 */
public class StateArrayListData {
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
