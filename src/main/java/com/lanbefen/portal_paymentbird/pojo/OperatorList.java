package com.lanbefen.portal_paymentbird.pojo;

/**
 * Plain holder of one stored operator, filled through its setters.
 */
public class OperatorList {

    private String opType;
    private String opId;
    private String opName;
    private String opImageURL;

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public void setOpImageURL(String opImageURL) {
        this.opImageURL = opImageURL;
    }

    /**
     * The operator name is the spinner text.
     */
    @Override
    public String toString() {
        return opName;
    }

}
