/*
 * Gson maps the top-level JSON key result to a PlansResult field. Callers must check getResult for
 * null before reading anything inside it.
 */
package com.lanbefen.portal_paymentbird.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargePlans {

    @SerializedName("result")
    @Expose
    private PlansResult result;

    public PlansResult getResult() {
        return result;
    }

    public void setResult(PlansResult result) {
        this.result = result;
    }

}
