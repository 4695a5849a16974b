/*
 * Keeps at most one progress dialog in a static field: start closes any earlier one before showing
 * its own, and dismiss closes it and clears the field.
 */
package com.lorroren.intudemo.Retrofit.Helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog shown while a request runs.
 */
public class ProcessDialog {

    private static ProgressDialog dialog;

    public static void start(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }
}
