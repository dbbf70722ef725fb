/*
 * Parsed data section of a bill check reply: a record count, a circle id and two lists of nested
 * entries. Gson fills each from the JSON key in its @SerializedName.
 */
package com.lanbefen.portal_paymentbird.pojo.check_jio_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("totalRecords")
    @Expose
    private String totalRecords;
    @SerializedName("customerFacingServices")
    @Expose
    private List<CustomerFacingService> customerFacingServices = null;
    @SerializedName("circleId")
    @Expose
    private String circleId;
    @SerializedName("planOffering")
    @Expose
    private List<PlanOffering> planOffering = null;


    public List<CustomerFacingService> getCustomerFacingServices() {
        return customerFacingServices;
    }

    public void setCustomerFacingServices(List<CustomerFacingService> customerFacingServices) {
        this.customerFacingServices = customerFacingServices;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public List<PlanOffering> getPlanOffering() {
        return planOffering;
    }

    public void setPlanOffering(List<PlanOffering> planOffering) {
        this.planOffering = planOffering;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }
}
