/*
 * One transaction row read by Gson. Every field is a String with only a getter, so the values are
 * set only from JSON and keep the server's exact text.
 */
package com.lanbefen.portal_paymentbird.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One history row; Serializable because the list travels in Intent extras.
 */
public class TransDetail implements Serializable {
    /**
     * Amount and TransDateTime stay as unparsed strings; any formatting or arithmetic happens
     * wherever they are read.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("TransDateTime")
    @Expose
    private String transDateTime;
    @SerializedName("MrTransId")
    @Expose
    private String mrTransId;
    /**
     * A key absent from the JSON leaves its field null, and the getter returns null.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("AgentTransId")
    @Expose
    private String agentTransId;
    @SerializedName("BenefAccNo")
    @Expose
    private String benefAccNo;
    @SerializedName("Reinitiate")
    @Expose
    private String reinitiate;

    public String getAmount() {
        return amount;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getMrTransId() {
        return mrTransId;
    }

    public String getStatus() {
        return status;
    }

    public String getAgentTransId() {
        return agentTransId;
    }

    public String getBenefAccNo() {
        return benefAccNo;
    }

    public String getReinitiate() {
        return reinitiate;
    }

}
