/*
 * Static helpers that screens call directly, with no shared state: closing the soft keyboard,
 * showing a one-button message dialog, sorting IFSC master rows by bank name and capping the
 * length of an EditText.
 */
package com.lanbefen.portal_paymentbird.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanbefen.portal_paymentbird.pojo.master_ifsc.MasterIFSCData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static helpers shared by the screens: the message dialog, the keyboard and list sorting.
 */
public class ApplicationConstant {
    /**
     * Does nothing when no view in the activity has focus, because the keyboard is hidden through
     * the focused view's window token.
     */
    public static void hideKeypad(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Passes straight on to DisplayMessageForDialog; an Activity is a Context, so both accept the
     * same screens.
     */
    public static void DisplayMessageDialog(Activity activity, String title, String message) {
        DisplayMessageForDialog(activity, title, message);
    }

    public static void DisplayMessageForDialog(Context context, String title, String message) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Sorts the given list in place, ignoring case, and returns that same list rather than a new
     * one; bank names must not be null, since compareToIgnoreCase is called on them.
     */
    public static List<MasterIFSCData> filterDataAlphabeticaly(List<MasterIFSCData> list) {
        Collections.sort(list, new Comparator<MasterIFSCData>() {
            @Override
            public int compare(MasterIFSCData a, MasterIFSCData b) {
                return a.getBankName().compareToIgnoreCase(b.getBankName());
            }
        });
        return list;
    }

    /**
     * Replaces every filter already set on the field with this single length filter.
     */
    public static void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
