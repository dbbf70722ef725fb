package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single state entry from the state list of a bank.
 */
public class BankStateList {
    @SerializedName("STATE")
    @Expose
    private String sTATE;

    public String getSTATE() {
        return sTATE;
    }

    /**
     * The state name serves as the display text.
     */
    @Override
    public String toString() {
        return sTATE;
    }

}
