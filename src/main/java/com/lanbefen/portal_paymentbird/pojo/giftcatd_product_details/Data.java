/*
 * Product details record for a gift card, read by Gson from keys such as short_description and
 * _links. It holds strings, flags, a handling charge, a nested Themes object and a links object.
 * Because it implements Serializable, it can be written with Java serialization. Every non-null
 * field value must be serializable too, or writing throws NotSerializableException.
 */
package com.lanbefen.portal_paymentbird.pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and older serialized copies then fail to read with
 * InvalidClassException.
 */
public class Data implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("price_type")
    @Expose
    private String priceType;
    /**
     * The price bounds arrive as strings. Comparing them as text misorders values: "500" sorts
     * after "1000". Parse them as numbers first.
     */
    @SerializedName("min_custom_price")
    @Expose
    private String minCustomPrice;
    @SerializedName("max_custom_price")
    @Expose
    private String maxCustomPrice;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives: a List for an array, a map for an
     * object, a String, a Double for any number, or null.
     */
    @SerializedName("custom_denominations")
    @Expose
    private Object customDenominations;
    @SerializedName("product_type")
    @Expose
    private String productType;
    /**
     * Boolean wrapper, so a missing key leaves null. Unboxing that null into a boolean, as in an
     * if test, throws NullPointerException.
     */
    @SerializedName("paywithamazon_disable")
    @Expose
    private Boolean paywithamazonDisable;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("tnc_mobile")
    @Expose
    private String tncMobile;
    @SerializedName("tnc_web")
    @Expose
    private String tncWeb;
    @SerializedName("tnc_mail")
    @Expose
    private String tncMail;
    @SerializedName("themes")
    @Expose
    private Themes themes;
    /**
     * Gson reads this as an Integer. A fractional value such as 10.5 in the JSON makes parsing
     * fail with a JsonSyntaxException, and a missing key leaves null.
     */
    @SerializedName("order_handling_charge")
    @Expose
    private Integer orderHandlingCharge;
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The JSON key has a leading underscore, _links, while the Java name drops it. Only the
     * annotation links the two, so changing it would leave this field unfilled.
     */
    @SerializedName("_links")
    @Expose
    private Links links;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getMinCustomPrice() {
        return minCustomPrice;
    }

    public void setMinCustomPrice(String minCustomPrice) {
        this.minCustomPrice = minCustomPrice;
    }

    public String getMaxCustomPrice() {
        return maxCustomPrice;
    }

    public void setMaxCustomPrice(String maxCustomPrice) {
        this.maxCustomPrice = maxCustomPrice;
    }

    public Object getCustomDenominations() {
        return customDenominations;
    }

    public void setCustomDenominations(Object customDenominations) {
        this.customDenominations = customDenominations;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Boolean getPaywithamazonDisable() {
        return paywithamazonDisable;
    }

    public void setPaywithamazonDisable(Boolean paywithamazonDisable) {
        this.paywithamazonDisable = paywithamazonDisable;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTncMobile() {
        return tncMobile;
    }

    public void setTncMobile(String tncMobile) {
        this.tncMobile = tncMobile;
    }

    public String getTncWeb() {
        return tncWeb;
    }

    public void setTncWeb(String tncWeb) {
        this.tncWeb = tncWeb;
    }

    public String getTncMail() {
        return tncMail;
    }

    public void setTncMail(String tncMail) {
        this.tncMail = tncMail;
    }

    public Themes getThemes() {
        return themes;
    }

    public void setThemes(Themes themes) {
        this.themes = themes;
    }

    public Integer getOrderHandlingCharge() {
        return orderHandlingCharge;
    }

    public void setOrderHandlingCharge(Integer orderHandlingCharge) {
        this.orderHandlingCharge = orderHandlingCharge;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }



}
