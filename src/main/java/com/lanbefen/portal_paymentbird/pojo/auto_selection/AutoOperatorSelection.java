/*
 * Gson wrapper for the operator and circle lookup, whose reply sits under a "result" key rather
 * than at the top level.
 */
package com.lanbefen.portal_paymentbird.pojo.auto_selection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoOperatorSelection {

    @SerializedName("result")
    @Expose
    private AutoOperatorResult result;

    /**
     * Returns null when the JSON has no "result" key, because Gson leaves missing fields unset.
     */
    public AutoOperatorResult getResult() {
        return result;
    }

}
