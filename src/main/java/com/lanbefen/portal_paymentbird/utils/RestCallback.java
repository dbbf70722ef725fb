/*
 * Generic callback with three outcomes: success delivers data of type T, failure delivers a
 * message string, and invalid carries no argument.
 */
package com.lanbefen.portal_paymentbird.utils;

public interface RestCallback<T> {

    public void success(T data);

    public void failure(String message);

    public void invalid();
}
