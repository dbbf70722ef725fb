package com.lanbefen.portal_paymentbird.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over a SharedPreferences file of its own, so the host settings kept here survive
 * a wipe of the default file.
 */
public class OtherPrefUtils {
    private static final String PREFS_NAME = "other_prefs";

    public static void saveToPrefs(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getFromPrefs(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
