package com.lanbefen.portal_paymentbird.pojo.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbefen.portal_paymentbird.pojo.Reply;

/**
 * Gson reply of the user news; Data is the news as HTML.
 */
public class NewsLine extends Reply<String> {

    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getResponseStatus() {
        return responseStatus;
    }

}
