/*
 * Gson target for the bank names reply: the list of banks, a status string, and an error message
 * typed as Object so that it accepts whatever JSON value arrives there.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response for the bank name list, shaped like the branch lookup responses.
 */
public class BankList {
    /**
     * The list starts empty, so a reply without the BankList key yields an empty list instead of
     * null.
     */
    @SerializedName("BankList")
    @Expose
    private List<BankListData> bankList = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    public List<BankListData> getBankList() {
        return bankList;
    }

    public String getStatus() {
        return status;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

}
