package com.lanbefen.portal_paymentbird.pojo.utility_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

import java.util.List;

/**
 * Gson reply of a bill collection request; ResponseStatus "0" means it failed.
 */
public class UtilityOfflineResponse extends Reply<List<Datum>> {

    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
