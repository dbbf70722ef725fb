/*
 * Maps a reply whose payload sits under the data key. Gson fills the status fields here and passes
 * the nested object to RecipientDetails, which holds the recipient_list array of RecipientList
 * entries. Callers reach one recipient through getData().getRecipientList(). The Integer codes and
 * data stay null when their keys are absent, so check them before unboxing or dereferencing.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientData {
   
    @SerializedName("response_type_id")
    @Expose
    private Integer responseTypeId;
    
    @SerializedName("message")
    @Expose
    private String message;
    
    /**
     * Null whenever the reply carries no data key, as error replies may; test it before calling
     * getRecipientList.
     */
    @SerializedName("data")
    @Expose
    private RecipientDetails data;
    
    @SerializedName("response_status_id")
    @Expose
    private Integer responseStatusId;
    
    @SerializedName("status")
    @Expose
    private Integer status;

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
