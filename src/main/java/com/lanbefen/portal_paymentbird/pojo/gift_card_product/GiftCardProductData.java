/*
 * Gson builds one of these per product of a category list, nesting an Image object per entry of
 * the images array; getters return fields unchanged, and missing keys leave them null.
 */
package com.lanbefen.portal_paymentbird.pojo.gift_card_product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one gift card product in a category list.
 */
public class GiftCardProductData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price_type")
    @Expose
    private String priceType;
    /**
     * The denominations and the custom price bounds stay text as sent; any range check on an
     * amount has to parse them first.
     */
    @SerializedName("custom_denominations")
    @Expose
    private String customDenominations;
    @SerializedName("min_custom_price")
    @Expose
    private String minCustomPrice;
    @SerializedName("max_custom_price")
    @Expose
    private String maxCustomPrice;
    /**
     * Null, not empty, when the images key is absent, so callers check before indexing.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getCustomDenominations() {
        return customDenominations;
    }

    public String getMinCustomPrice() {
        return minCustomPrice;
    }

    public String getMaxCustomPrice() {
        return maxCustomPrice;
    }

    public List<Image> getImages() {
        return images;
    }

}
