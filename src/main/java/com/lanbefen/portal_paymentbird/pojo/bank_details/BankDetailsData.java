package com.lanbefen.portal_paymentbird.pojo.bank_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one deposit bank of the company.
 */
public class BankDetailsData {

    @SerializedName("BankId")
    @Expose
    private String bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    /**
     * The bank name is the spinner text.
     */
    @Override
    public String toString() {
        return bankName;
    }

}
