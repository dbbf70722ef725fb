/*
 * Describes one recipient in a recipient-list response, mapping each snake_case JSON key onto a
 * field with a plain getter and setter and no logic of its own. Flag-like keys come in two forms:
 * is_verified and is_rblbc_recipient are Integers, while is_otp_required and is_self_account are
 * Strings. Callers must compare each flag using its matching type. Implementing Serializable lets
 * a whole entry travel as an Intent or Bundle extra.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipientList implements Serializable {

    /**
     * Boxed Integer, so a recipient without this key reads back as null rather than 0, and
     * unboxing it directly would throw.
     */
    @SerializedName("is_verified")
    @Expose
    private Integer isVerified;
    /**
     * Kept as a String although the name reads as a flag, so comparing it with an Integer or
     * Boolean never matches.
     */
    @SerializedName("is_otp_required")
    @Expose
    private String isOtpRequired;
    /**
     * Kept as a String, so Gson accepts the value whether the JSON sends it quoted or as a bare
     * number.
     */
    @SerializedName("recipient_id")
    @Expose
    private String recipientId;
    @SerializedName("recipient_mobile")
    @Expose
    private String recipientMobile;
    @SerializedName("recipient_name")
    @Expose
    private String recipientName;
    @SerializedName("recipient_id_type")
    @Expose
    private String recipientIdType;
    @SerializedName("allowed_channel")
    @Expose
    private String allowedChannel;
    @SerializedName("is_self_account")
    @Expose
    private String isSelfAccount;

    /**
     * Integer like is_verified, unlike the String flags just above.
     */
    @SerializedName("is_rblbc_recipient")
    @Expose
    private Integer isRblbcRecipient;
    @SerializedName("account")
    @Expose
    private String account;
    /**
     * ifsc_status is numeric while ifsc itself is a String.
     */
    @SerializedName("ifsc_status")
    @Expose
    private Integer ifscStatus;
    @SerializedName("bank")
    @Expose
    private String bank;
    /**
     * channel and available_channel are Integers while allowed_channel is a String, so the three
     * can't be compared without converting one side.
     */
    @SerializedName("channel")
    @Expose
    private Integer channel;
    @SerializedName("available_channel")
    @Expose
    private Integer availableChannel;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;


    /**
     * Declared apart from the other fields but mapped the same way; an absent key leaves it null.
     */
    @SerializedName("account_type")
    @Expose
    private String accountType;

    public Integer getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }

    public String getIsOtpRequired() {
        return isOtpRequired;
    }

    public void setIsOtpRequired(String isOtpRequired) {
        this.isOtpRequired = isOtpRequired;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientIdType() {
        return recipientIdType;
    }

    public void setRecipientIdType(String recipientIdType) {
        this.recipientIdType = recipientIdType;
    }

    public String getAllowedChannel() {
        return allowedChannel;
    }

    public void setAllowedChannel(String allowedChannel) {
        this.allowedChannel = allowedChannel;
    }

    public String getIsSelfAccount() {
        return isSelfAccount;
    }

    public void setIsSelfAccount(String isSelfAccount) {
        this.isSelfAccount = isSelfAccount;
    }

    public Integer getIsRblbcRecipient() {
        return isRblbcRecipient;
    }

    public void setIsRblbcRecipient(Integer isRblbcRecipient) {
        this.isRblbcRecipient = isRblbcRecipient;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getIfscStatus() {
        return ifscStatus;
    }

    public void setIfscStatus(Integer ifscStatus) {
        this.ifscStatus = ifscStatus;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getAvailableChannel() {
        return availableChannel;
    }

    public void setAvailableChannel(Integer availableChannel) {
        this.availableChannel = availableChannel;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
