/*
 * Static helpers: a one-button alert, a match against Android's email pattern, and a millisecond
 * timestamp shown as a day.
 */
package com.lorroren.intudemo.Utilities;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * The OK button has no listener, so pressing it only dismisses the dialog.
     */
    public static void alert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Milliseconds since the epoch, shown as a day such as "05 Mar 2026".
     */
    public static String convertTimestampToDate(long timestamp) {
        // Month names follow the default locale and the day follows the default time zone.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(timestamp));
    }
}
