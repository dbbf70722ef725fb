package com.lanbefen.portal_paymentbird.pojo.web_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    /**
     * Whitelabelid is a boxed Integer, so it is null when the key is missing, and unboxing it to
     * int then throws.
     */
    @SerializedName("Whitelabelid")
    @Expose
    private Integer whitelabelid;
    @SerializedName("Careemailid")
    @Expose
    private String careemailid;
    @SerializedName("CareNumber")
    @Expose
    private String careNumber;
    @SerializedName("CopyRightText")
    @Expose
    private String copyRightText;
    /**
     * LogoUrl is stored as received. Nothing here checks that it is a well-formed or reachable
     * URL.
     */
    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("News")
    @Expose
    private String news;
    @SerializedName("Pagetitle")
    @Expose
    private String pagetitle;
    @SerializedName("Address")
    @Expose
    private String address;

    public Integer getWhitelabelid() {
        return whitelabelid;
    }

    public void setWhitelabelid(Integer whitelabelid) {
        this.whitelabelid = whitelabelid;
    }

    public String getCareemailid() {
        return careemailid;
    }

    public void setCareemailid(String careemailid) {
        this.careemailid = careemailid;
    }

    public String getCareNumber() {
        return careNumber;
    }

    public void setCareNumber(String careNumber) {
        this.careNumber = careNumber;
    }

    public String getCopyRightText() {
        return copyRightText;
    }

    public void setCopyRightText(String copyRightText) {
        this.copyRightText = copyRightText;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
