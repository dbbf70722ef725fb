/*
 * Wraps the app's default SharedPreferences file with static read, write and delete helpers, plus
 * two bulk writers that store money-transfer profile fields under fixed keys. Every writer opens
 * an editor, applies its changes and calls commit, which writes to disk synchronously on the
 * calling thread and whose boolean result is dropped, so callers learn nothing about a failed
 * write.
 */
package com.lanbefen.portal_paymentbird.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanbefen.portal_paymentbird.money_transfer_eko.pojo.login.Data_;

public class PrefUtils {
    public static void saveToPrefs(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key is absent, and also when the value stored under that key
     * is not a String, since getString then throws ClassCastException, which the catch turns into
     * the default.
     */
    public static String getFromPrefs(Context context, String key, String defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            return sharedPrefs.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void removeFromPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
    public static void removeAllFromPrefs(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        // Empties the whole default preferences file, including the userName and password entries
        // the history adapter reads for every request, so those calls then send empty strings.
        editor.clear();
        editor.commit();
    }
    public static void saveMoneyPref(Context mContext, String firstName, String lastName, String mobile,
                                     String dateOfBirth, String pinCode, String transactionStatus) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("firstName", firstName);
        editor.putString("lastName", lastName);
        editor.putString("mobile", mobile);
        editor.putString("dateOfBirth", dateOfBirth);
        editor.putString("pinCode", pinCode);
        editor.putString("transactionStatus", transactionStatus);
        editor.commit();
    }

    /**
     * Removes only the listed uppercase keys and login; the camel-case keys written by
     * saveMoneyPref and the eco_ keys written by saveMoneyPrefEko are left in place.
     */
    public static void removeMoneyPref(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("login");
        editor.remove("BALANCE");
        editor.remove("NAME");
        editor.remove("MIDDLENAME");
        editor.remove("LASTNAME");
        editor.remove("DOB");
        editor.remove("PINCODE");
        editor.remove("ADDRESS");
        editor.remove("CITY");
        editor.remove("EMAILID");
        editor.remove("STATE");
        editor.remove("MOBILE");
        editor.remove("KYCSTATUS");
        editor.remove("CARDNO");
        editor.remove("SECURITYKEY");
        editor.remove("TRANSACTIONLIMIT");
        editor.commit();
    }
    /**
     * Copies eight fields of the login data into eco_ prefixed keys in one commit; a null getter
     * result removes its key instead of storing a value, and a null loginDataDetails throws
     * NullPointerException before anything is written.
     */
    public static void saveMoneyPrefEko(Context mContext, Data_ loginDataDetails) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("eco_acount_balance", loginDataDetails.getBalance());
        editor.putString("eco_name", loginDataDetails.getName());
        editor.putString("eco_state", loginDataDetails.getState());
        editor.putString("eco_customer_id_type", loginDataDetails.getCustomerIdType());
        editor.putString("eco_customer_id", loginDataDetails.getCustomerId());
        editor.putString("eco_state_desc", loginDataDetails.getStateDesc());
        editor.putString("eco_currency", loginDataDetails.getCurrency());
        editor.putString("eco_mobile", loginDataDetails.getMobile());
        editor.commit();
    }
}
