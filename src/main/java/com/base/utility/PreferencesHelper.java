/*
 * Wraps the default SharedPreferences for int values. getInstance turns any context into its
 * application context and rebuilds the instance only when that differs from the one held, so all
 * callers share one helper.
 */
package com.base.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences, bound to the application context.
 */
public class PreferencesHelper {
    private static PreferencesHelper instance;
    private final Context context;
    private final SharedPreferences prefs;

    private PreferencesHelper(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferencesHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PreferencesHelper(app);
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously and blocks the caller until the value is saved, unlike
        // apply, which writes in the background.
        prefs.edit().putInt(key, value).commit();
    }
}
