package com.lanbefen.portal_paymentbird.pojo.master_ifsc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank of the master bank list; toString gives the name an ArrayAdapter shows.
 */
public class MasterIFSCData {
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("IfscCode")
    @Expose
    private String ifscCode;
    @SerializedName("Bank_ID")
    @Expose
    private String bankId;

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBank_ID() {
        return bankId;
    }

    @Override
    public String toString() {
        return bankName;
    }

}
