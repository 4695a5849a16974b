/*
 * Reads and writes the private "intudemo" preferences file; a missing string reads as "" and a
 * missing boolean as the caller's default, and writes use apply(), which updates memory at once
 * and saves to disk in the background.
 */
package com.lorroren.intudemo.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("intudemo", Context.MODE_PRIVATE);
    }

    public static String getPreference(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static boolean getPreference(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void setPreference(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}
