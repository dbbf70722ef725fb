/*
 * Gson builds one of these per entry of a ledger list; getters return fields unchanged and missing
 * keys leave them null.
 */
package com.lanbefen.portal_paymentbird.pojo.ledger_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one wallet ledger entry.
 */
public class LedgerHistoryData {
    /**
     * Boxed, so a missing Id stays null rather than zero.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * Kept as the raw text sent; no set of allowed values is checked here.
     */
    @SerializedName("CrDrType")
    @Expose
    private String crDrType;
    /**
     * Both balances are text; nothing here checks that the new one equals the old plus or minus
     * the amount.
     */
    @SerializedName("OldBalance")
    @Expose
    private String oldBalance;
    @SerializedName("NewBalance")
    @Expose
    private String newBalance;
    @SerializedName("TransType")
    @Expose
    private String transType;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public Integer getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getCrDrType() {
        return crDrType;
    }

    public String getOldBalance() {
        return oldBalance;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public String getTransType() {
        return transType;
    }

    public String getRemarks() {
        return remarks;
    }

}
