package com.lanbefen.portal_paymentbird.pojo.gift_card_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one gift card product image.
 */
public class Image {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

}
