/*
 * Gson builds one scheme per list entry; getters return fields unchanged and missing keys leave
 * them null.
 */
package com.lanbefen.portal_paymentbird.pojo.scheme_add_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one scheme.
 */
public class SchemesData {

    @SerializedName("SchemeId")
    @Expose
    private String schemeId;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    /**
     * Text, so charging it needs parsing first.
     */
    @SerializedName("SchemeAmount")
    @Expose
    private String schemeAmount;

    public String getSchemeId() {
        return schemeId;
    }

    public String getSchemeAmount() {
        return schemeAmount;
    }

    /**
     * The scheme name is the spinner text.
     */
    @Override
    public String toString() {
        // A missing SchemeName makes toString return null.
        return schemeName;
    }

}
