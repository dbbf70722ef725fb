/*
 * Holds a status reply that Gson fills from JSON. Each field is bound to a snake_case key by
 * @SerializedName, and the accessors only read and write those fields without checks. The numeric
 * codes are boxed Integers, so a key missing from the reply leaves null rather than 0, and callers
 * must test for null before unboxing. @Expose only matters when the Gson instance is built to skip
 * fields that lack it.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.otp_verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPData {
   
    @SerializedName("response_type_id")
    @Expose
    private Integer responseTypeId;
    
    @SerializedName("message")
    @Expose
    private String message;
    
    @SerializedName("response_status_id")
    @Expose
    private Integer responseStatusId;
    
    @SerializedName("status")
    @Expose
    private Integer status;
    
    /**
     * Nested object read from the invalid_params key; it stays null when the reply omits that key.
     */
    @SerializedName("invalid_params")
    @Expose
    private InvalidParams invalidParams;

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

    public InvalidParams getInvalidParams() {
        return invalidParams;
    }

    public void setInvalidParams(InvalidParams invalidParams) {
        this.invalidParams = invalidParams;
    }


}
