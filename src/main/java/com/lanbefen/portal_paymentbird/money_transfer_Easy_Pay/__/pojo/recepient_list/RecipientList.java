/*
 * Describes one recipient entry read by Gson from an element of the recipient_list array: name,
 * mobile, bank, account, IFSC, account type, and several flag and channel codes. Fields are
 * declared between the accessors, which has no effect on Gson, since it binds each key to a field
 * by @SerializedName. The accessors only read and write fields. Serializable lets whole entries
 * travel through Java serialization.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it and makes instances serialized before the change unreadable.
 */
public class RecipientList implements Serializable {

    @SerializedName("recipient_name")
    @Expose
    private String recipientName;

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

    /**
     * is_verified is read as an Integer while is_otp_required and is_self_account are Strings.
     * Compare each flag in its own type: a String flag never equals an Integer.
     */
    @SerializedName("is_verified")
    @Expose
    private Integer isVerified;

    @SerializedName("is_otp_required")
    @Expose
    private String isOtpRequired;

    /**
     * allowed_channel is a String but available_channel and channel are Integers, so the three
     * cannot be compared directly without converting one side.
     */
    @SerializedName("allowed_channel")
    @Expose
    private String allowedChannel;
    @SerializedName("available_channel")
    @Expose
    private Integer availableChannel;
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    /**
     * Every Integer field here stays null when its key is absent, so unboxing it straight into an
     * int throws NullPointerException.
     */
    @SerializedName("channel")
    @Expose
    private Integer channel;
    /**
     * Kept as a String, so the identifier is stored as the text that arrives, with leading zeros
     * intact.
     */
    @SerializedName("recipient_id")
    @Expose
    private String recipientId;
    @SerializedName("ifsc_status")
    @Expose
    private Integer ifscStatus;
    @SerializedName("account_type")
    @Expose
    private String accountType;
    @SerializedName("is_rblbc_recipient")
    @Expose
    private Integer isRblbcRecipient;
    @SerializedName("is_self_account")
    @Expose
    private String isSelfAccount;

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

    /**
     * Declared after its own accessors; Gson still fills it from recipient_mobile, because only
     * the annotation and field name matter.
     */
    @SerializedName("recipient_mobile")
    @Expose
    private String recipientMobile;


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

    /**
     * recipient_id_type is a String, so any value it holds is kept as given rather than checked
     * against a fixed set.
     */
    @SerializedName("recipient_id_type")
    @Expose
    private String recipientIdType;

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
