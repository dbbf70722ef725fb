/*
 * Holds the sender details that Gson reads from the "data" object of a sender search. Identity,
 * state and balance are plain strings, and beside them is a list of Limit entries, one for each
 * pipe. The class has only getters, so its fields are set only by deserialization.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The known sender: balance, identity and the remaining limit per pipe.
 */
public class Data_ {
    /**
     * The balance stays as the text that was sent; nothing here parses it as a number.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("state_desc")
    @Expose
    private String stateDesc;
    @SerializedName("customer_id_type")
    @Expose
    private String customerIdType;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * No default list is assigned, unlike the lists in BankList and the history Data, so a reply
     * without "limit" leaves this null rather than empty.
     */
    @SerializedName("limit")
    @Expose
    private List<Limit> limit;

    public String getBalance() {
        return balance;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getCustomerIdType() {
        return customerIdType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMobile() {
        return mobile;
    }

    public List<Limit> getLimit() {
        return limit;
    }

}
