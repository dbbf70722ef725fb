/*
 * Wraps the JSON key result in an OperatorResult field for Gson. A missing or null result leaves
 * getResult returning null, and unlike the Serializable models this class is not Serializable.
 */
package com.lanbefen.portal_paymentbird.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListServer {

    @SerializedName("result")
    @Expose
    private OperatorResult result;

    public OperatorResult getResult() {
        return result;
    }

    public void setResult(OperatorResult result) {
        this.result = result;
    }

}
