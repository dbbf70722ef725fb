/*
 * Maps one JSON object with transaction, number, service, operator, amount, balance and date/time
 * keys onto fields through Gson's @SerializedName. Most values stay as the strings received, while
 * the two balances are Double. Accessors do no parsing, validation or conversion, so any
 * arithmetic, formatting or ordering of these records happens in the caller.
 */
package com.lanbefen.portal_paymentbird.pojo.summary.refund_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundReportData {

    @SerializedName("RTUsername")
    @Expose
    private String rTUsername;
    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Amount and Refund are stored as strings exactly as received. Sums or comparisons need
     * parsing first, and a non-numeric value only fails at that point.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Refund")
    @Expose
    private String refund;
    /**
     * The balances are boxed Double, so a missing or null key yields null, and unboxing it to
     * double throws NullPointerException.
     */
    @SerializedName("old_bal")
    @Expose
    private Double oldBal;
    @SerializedName("new_bal")
    @Expose
    private Double newBal;
    @SerializedName("RechargeMode")
    @Expose
    private String rechargeMode;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * Date and time are separate strings for both the recharge and the reversal, in whatever
     * format the server sends. Sorting or comparing records by time needs both parts joined and
     * parsed.
     */
    @SerializedName("RechDate")
    @Expose
    private String rechDate;
    @SerializedName("RechTime")
    @Expose
    private String rechTime;
    @SerializedName("ReverDate")
    @Expose
    private String reverDate;
    @SerializedName("ReverTime")
    @Expose
    private String reverTime;

    public String getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(String trxnid) {
        this.trxnid = trxnid;
    }

    public String getRTUsername() {
        return rTUsername;
    }

    public void setRTUsername(String rTUsername) {
        this.rTUsername = rTUsername;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public Double getOldBal() {
        return oldBal;
    }

    public void setOldBal(Double oldBal) {
        this.oldBal = oldBal;
    }

    public Double getNewBal() {
        return newBal;
    }

    public void setNewBal(Double newBal) {
        this.newBal = newBal;
    }

    public String getRechargeMode() {
        return rechargeMode;
    }

    public void setRechargeMode(String rechargeMode) {
        this.rechargeMode = rechargeMode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRechDate() {
        return rechDate;
    }

    public void setRechDate(String rechDate) {
        this.rechDate = rechDate;
    }

    public String getRechTime() {
        return rechTime;
    }

    public void setRechTime(String rechTime) {
        this.rechTime = rechTime;
    }

    public String getReverDate() {
        return reverDate;
    }

    public void setReverDate(String reverDate) {
        this.reverDate = reverDate;
    }

    public String getReverTime() {
        return reverTime;
    }

    public void setReverTime(String reverTime) {
        this.reverTime = reverTime;
    }

}
