package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.ComissionReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of the commission report; ResponseStatus "1" means Data holds the slabs.
 */
public class ComissionReport extends Reply<List<ComissionReportData>> {
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
