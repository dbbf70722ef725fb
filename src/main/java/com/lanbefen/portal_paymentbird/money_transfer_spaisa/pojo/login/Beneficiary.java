package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One beneficiary of the sender; Serializable because lists of it travel in Intent extras.
 */
public class Beneficiary implements Serializable {
    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("BeneficiaryCode")
    @Expose
    private String beneficiaryCode;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("AccountType")
    @Expose
    private String accountType;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public String getIFSC() {
        return iFSC;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * The name is what a spinner adapter shows for this beneficiary.
     */
    @Override
    public String toString() {
        return beneficiaryName;
    }

}
