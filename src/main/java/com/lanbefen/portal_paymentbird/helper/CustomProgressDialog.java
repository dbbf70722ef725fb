/*
 * Builds the app's wait spinner, an indeterminate ProgressDialog that cannot be cancelled and
 * reads "Please wait...". Callers show it and must dismiss it themselves.
 */
package com.lanbefen.portal_paymentbird.helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's wait spinner: a not cancellable ProgressDialog, handed back unshown.
 */
public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
    }

    /**
     * Returns the dialog unshown. Because back-press cannot close it, every outcome path of the
     * caller must dismiss it.
     */
    public static ProgressDialog ctor(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Please wait...");
        return dialog;
    }
}
