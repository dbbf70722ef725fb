/*
 * Gson builds one of these per entry of a payment request list; getters return fields unchanged,
 * and any key missing from the JSON leaves its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.payment_request_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one payment request and its status.
 */
public class PaymentRequestHistoryData {
    @SerializedName("BankName")
    @Expose
    private String bankName;
    /**
     * Amount, reference number and date stay text as sent, with no parsing here.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("RefNo")
    @Expose
    private String refNo;
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Status is raw text with no fixed set of values checked in this class.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getBankName() {
        return bankName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

}
