/*
 * Reads and writes four int preferences through PreferencesHelper. Each getter supplies its own
 * default when the key was never stored. The singleton holds no state of its own: every call
 * fetches the helper again from the context that CommonAplication keeps, so it depends on that
 * application's onCreate having already run.
 */
package com.base.common;

import android.graphics.Color;

import com.base.utility.PreferencesHelper;

/**
 * Reader settings and the stored promo-apps version, kept in the app's preferences.
 */
public class CommonSettings {
    private static final String KEY_TEXT_SIZE = "KEY_TEXT_SIZE";
    private static final String KEY_TEXT_COLOR = "KEY_TEXT_COLOR";
    private static final String KEY_HEADER_TEXT_COLOR = "KEY_HEADER_TEXT_COLOR";
    private static final String KEY_GPAD_VERSION = "KEY_GPAD_VERSION";
    private static CommonSettings singleton;

    private CommonSettings() {
    }

    /**
     * The instance is created on first use. It has no fields, so sharing it shares only the key
     * names.
     */
    public static CommonSettings getInstance() {
        if (singleton == null) {
            singleton = new CommonSettings();
        }
        return singleton;
    }

    private PreferencesHelper prefs() {
        return PreferencesHelper.getInstance(CommonAplication.getAppContext());
    }

    public int getTextSize() {
        // This returns 18 until setTextSize stores a value; SettingDialog does that when the user
        // moves its slider.
        return prefs().getInt(KEY_TEXT_SIZE, 18);
    }

    public void setTextSize(int size) {
        prefs().putInt(KEY_TEXT_SIZE, size);
    }

    public int getTextColor() {
        return prefs().getInt(KEY_TEXT_COLOR, Color.BLACK);
    }

    public void setTextColor(int color) {
        prefs().putInt(KEY_TEXT_COLOR, color);
    }

    public int getHeaderTextColor() {
        // When nothing is stored, the default colour is parsed from its hex string on every call.
        return prefs().getInt(KEY_HEADER_TEXT_COLOR, Color.parseColor("#800000"));
    }

    public void setHeaderTextColor(int color) {
        prefs().putInt(KEY_HEADER_TEXT_COLOR, color);
    }

    public int getKEY_GPAD_VERSION() {
        // This returns 0 until setKEY_GPAD_VERSION has stored a version.
        return prefs().getInt(KEY_GPAD_VERSION, 0);
    }

    public void setKEY_GPAD_VERSION(int version) {
        prefs().putInt(KEY_GPAD_VERSION, version);
    }
}
