/*
 * Keeps boolean flags in the app's default SharedPreferences behind a lazily made singleton. The
 * first getInstance call must come after the application context exists, because the constructor
 * reads that context once and keeps the preferences it returns.
 */
package com.telvirex.app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvirex.app.MyApplication;

/**
 * Flags kept in the app's default preferences. A flag never set reads as false.
 */
public class SpUtil {

    private static SpUtil instance;
    private final SharedPreferences sp;

    private SpUtil() {
        sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    public static synchronized SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value as soon as
        // this returns.
        sp.edit().putBoolean(key, value).apply();
    }
}
