/*
 * Holds one row of a summary report as parsed by Gson. Each field is bound to a capitalized JSON
 * key through @SerializedName, and @Expose marks it for Gson instances built to include only
 * exposed fields. Every value, counts and money amounts alike, is kept as a String, so any caller
 * that adds, compares or formats them must parse them first. A key missing from the JSON leaves
 * its field null.
 */
package com.lanbefen.portal_paymentbird.pojo.summary_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryReportData {
    @SerializedName("TranDate")
    @Expose
    private String tranDate;
    /**
     * The JSON key is "RTUsername", but the field starts with a lowercase r while its getter and
     * setter use getRTUsername and setRTUsername, so renaming any one of the three breaks the
     * match with the others.
     */
    @SerializedName("RTUsername")
    @Expose
    private String rTUsername;
    @SerializedName("Userid")
    @Expose
    private String userid;
    /**
     * The outlet counts arrive as text, so "12" and "012" are different strings; parse before
     * comparing or summing.
     */
    @SerializedName("TotalOutlet")
    @Expose
    private String totalOutlet;
    @SerializedName("NewOutlet")
    @Expose
    private String newOutlet;
    @SerializedName("TransactingOutlet")
    @Expose
    private String transactingOutlet;
    /**
     * All balance and amount fields from here to ClosingBalance are text. No arithmetic between
     * them is done here, and nothing checks that they agree with each other.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    @SerializedName("Credits")
    @Expose
    private String credits;
    @SerializedName("Debits")
    @Expose
    private String debits;
    @SerializedName("Refund")
    @Expose
    private String refund;
    @SerializedName("Usage")
    @Expose
    private String usage;
    @SerializedName("Surcharge")
    @Expose
    private String surcharge;
    @SerializedName("Discount")
    @Expose
    private String discount;
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    /**
     * Each getter returns the stored reference unchanged, including null when Gson found no
     * matching key.
     */
    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getRTUsername() {
        return rTUsername;
    }

    public void setRTUsername(String rTUsername) {
        this.rTUsername = rTUsername;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTotalOutlet() {
        return totalOutlet;
    }

    public void setTotalOutlet(String totalOutlet) {
        this.totalOutlet = totalOutlet;
    }

    public String getNewOutlet() {
        return newOutlet;
    }

    public void setNewOutlet(String newOutlet) {
        this.newOutlet = newOutlet;
    }

    public String getTransactingOutlet() {
        return transactingOutlet;
    }

    public void setTransactingOutlet(String transactingOutlet) {
        this.transactingOutlet = transactingOutlet;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getDebits() {
        return debits;
    }

    public void setDebits(String debits) {
        this.debits = debits;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

}
