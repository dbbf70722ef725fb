package com.lanbefen.portal_paymentbird.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope shared by the report and gift card replies: a status, its remarks and the data.
 */
public class Reply<T> {
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private T data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public T getData() {
        return data;
    }

}
