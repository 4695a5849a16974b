/*
 * Holds the one APIUtility in a static field, filled in onCreate, which Android runs before any
 * activity is created.
 */
package com.lorroren.intudemo.Retrofit;

import android.app.Application;

import com.lorroren.intudemo.Retrofit.Helper.APIUtility;

/**
 * Builds the one APIUtility that every screen uses.
 */
public class DemoApplication extends Application {

    private static APIUtility apiUtility;

    @Override
    public void onCreate() {
        super.onCreate();
        apiUtility = new APIUtility();
    }

    public static APIUtility getApiUtility() {
        return apiUtility;
    }
}
