package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recipient_listezmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One beneficiary: the SPaisa module's shape plus the bank name.
 */
public class Beneficiary
        extends com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.login.Beneficiary {
    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getBankName() {
        return bankName;
    }

}
