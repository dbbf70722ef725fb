/*
 * Maps a reply to a registration-style request. Gson fills the four status fields from their
 * snake_case keys and hands the nested data object to RegisterDataDetails. The accessors only read
 * and write fields, so no check runs when a value is stored. Integer codes and data stay null when
 * the reply lacks those keys, so callers must test for null before unboxing a code or reading
 * data.
 */
package com.lanbefen.portal_paymentbird.money_transfer_Easy_Pay.__.pojo.user_register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterData {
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
         * Null when the reply has no data key; read getData only after checking the status fields
         * or testing for null.
         */
        @SerializedName("data")
        @Expose
        private RegisterDataDetails data;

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

        public RegisterDataDetails getData() {
            return data;
        }

        public void setData(RegisterDataDetails data) {
            this.data = data;
        }

    }
