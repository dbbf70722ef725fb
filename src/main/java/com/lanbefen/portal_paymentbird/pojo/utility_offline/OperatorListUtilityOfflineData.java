package com.lanbefen.portal_paymentbird.pojo.utility_offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bill collection service, from the reply or from the local table.
 */
public class OperatorListUtilityOfflineData {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The service name is the spinner text.
     */
    @Override
    public String toString() {
        return serviceName;
    }

}
