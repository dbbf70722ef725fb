/*
 * Holds the beneficiaries that Gson reads from the "Beneficiary" key of the list reply's Data
 * object.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of the beneficiary list reply.
 */
public class Data {
    /**
     * Gson leaves this null when the key is absent, and empty when the array is empty.
     */
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary;

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }

}
