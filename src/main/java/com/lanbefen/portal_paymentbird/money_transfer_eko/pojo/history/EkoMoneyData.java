/*
 * Holds one transfer record that Gson fills from JSON. Each field takes the value of the key named
 * in its annotation, and the class offers only getters, so its values come only from
 * deserialization and are read afterward.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One transfer of the history; Serializable because the list travels in a Bundle.
 */
public class EkoMoneyData implements Serializable {
    /**
     * Every field is a String, so amounts, dates and codes keep the exact text the server sent,
     * and any parsing is left to whoever reads them.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * A key absent from the JSON leaves its field null, and its getter then returns null.
     */
    @SerializedName("AddDate")
    @Expose
    private String addDate;
    @SerializedName("AckNo")
    @Expose
    private String ackNo;
    @SerializedName("RemitterCode")
    @Expose
    private String remitterCode;
    @SerializedName("BeneficiaryCode")
    @Expose
    private String beneficiaryCode;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("Param1")
    @Expose
    private String param1;
    @SerializedName("ResponseMsg")
    @Expose
    private String responseMsg;
    @SerializedName("TranRefNo")
    @Expose
    private String tranRefNo;

    public String getAmount() {
        return amount;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getAckNo() {
        return ackNo;
    }

    public String getRemitterCode() {
        return remitterCode;
    }

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getParam1() {
        return param1;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getTranRefNo() {
        return tranRefNo;
    }

}
