package com.lanbefen.portal_paymentbird.pojo.model;

/**
 * Plain holder of one bank, filled through its setters.
 */
public class Bank {

    private String bankId;
    private String bankName;
    private String ifscCode;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

}
