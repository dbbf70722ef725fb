/*
 * Parsed reply to a branches-by-city lookup. Gson fills a list of branch entries, a status string
 * and an error value, each from the JSON key named in its @SerializedName.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankBranchByCityList {
    @SerializedName("BankBranchList")
    @Expose
    private List<BankBranchList> bankBranchList = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    public List<BankBranchList> getBankBranchList() {
        return bankBranchList;
    }

    public void setBankBranchList(List<BankBranchList> bankBranchList) {
        this.bankBranchList = bankBranchList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

}
