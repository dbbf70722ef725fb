/*
 * Application subclass that holds a single int card balance in memory. Any component that reaches
 * the application object can read or change it, and the value lasts only as long as the process.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.app.Application;

public class GlobalClass extends Application {

    public static final String TAG = GlobalClass.class
            .getSimpleName();

    private int cardBalance;

    public int getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(int balance) {
        this.cardBalance = balance;
    }
}
