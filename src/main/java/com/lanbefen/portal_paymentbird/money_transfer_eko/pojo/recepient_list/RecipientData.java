/*
 * Gson model for a recipient-list response. The top-level object carries numeric response type,
 * response status and status codes plus a message. Its data key nests a RecipientDetails whose
 * recipient_list holds RecipientList entries. Gson fills the fields by reflection from the keys in
 * @SerializedName. @Expose takes effect only when the Gson instance is built to exclude unexposed
 * fields.
 */
package com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientData {


    @SerializedName("response_type_id")
    @Expose
    private Integer responseTypeId;
    @SerializedName("response_status_id")
    @Expose
    private Integer responseStatusId;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the response has no data key, so check it before reading the recipient list.
     */
    @SerializedName("data")
    @Expose
    private RecipientDetails data;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResponseTypeId() {
        return responseTypeId;
    }

    public void setResponseTypeId(Integer responseTypeId) {
        this.responseTypeId = responseTypeId;
    }

    public Integer getResponseStatusId() {
        return responseStatusId;
    }

    public void setResponseStatusId(Integer responseStatusId) {
        this.responseStatusId = responseStatusId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public RecipientDetails getData() {
        return data;
    }

    public void setData(RecipientDetails data) {
        this.data = data;
    }

}
