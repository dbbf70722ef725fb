package com.lanbefen.portal_paymentbird.pojo.utility_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the bill found by the bill check; keys as in check_jio_bill.Data of the same reply.
 */
public class Data {

    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;

    public String getPrice() {
        return price;
    }

    public String getDueDate() {
        return dueDate;
    }

}
