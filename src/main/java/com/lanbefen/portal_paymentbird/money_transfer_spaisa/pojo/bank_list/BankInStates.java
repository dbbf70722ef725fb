/*
 * Parsed reply to a states lookup: a list of state entries under BankStateList plus status and
 * error_msg, all filled by Gson.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankInStates {

    @SerializedName("BankStateList")
    @Expose
    private List<BankStateList> bankStateList = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    public List<BankStateList> getBankStateList() {
        return bankStateList;
    }

    public void setBankStateList(List<BankStateList> bankStateList) {
        this.bankStateList = bankStateList;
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
