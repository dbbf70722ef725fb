/*
 * Gson fills this object from the Data part of the sender search reply, and its getters hand back
 * the stored balance, limit and beneficiary list unchanged.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of SpaisaMoneyLogin. Balance and limit are Strings because they travel as String extras.
 */
public class Data {
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("RemitLimitAvailable")
    @Expose
    private String remitLimitAvailable;
    /**
     * Stays an empty list when the key is absent, but an explicit JSON null sets it to null.
     */
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary = new ArrayList<>();

    public String getBalance() {
        return balance;
    }

    public String getRemitLimitAvailable() {
        return remitLimitAvailable;
    }

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }

}
