package com.lanbefen.portal_paymentbird.pojo.model;

/**
 * Plain holder of one state, filled through its setters.
 */
public class IndianState {

    private String stateId;
    private String stateName;

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

}
