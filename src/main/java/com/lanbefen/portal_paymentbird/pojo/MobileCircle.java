/*
 * Plain holder that pairs a circle string with its cirlceID string. toString returns only the
 * circle value, so the object prints as that text.
 */
package com.lanbefen.portal_paymentbird.pojo;

public class MobileCircle {

    String circle, cirlceID;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCirlceID() {
        return cirlceID;
    }

    public void setCirlceID(String cirlceID) {
        this.cirlceID = cirlceID;
    }

    @Override
    public String toString() {
        return circle;
    }
}
