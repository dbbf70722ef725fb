package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank: its id is what the branch lookups take.
 */
public class BankListData {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Bank_Name")
    @Expose
    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The bank name serves as the display text.
     */
    @Override
    public String toString() {
        return bankName;
    }

}
