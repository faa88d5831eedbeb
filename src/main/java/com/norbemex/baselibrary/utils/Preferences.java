/*
 * Keeps the app's settings in one private SharedPreferences file. init stores a context once, and
 * every getter and setter reaches the file through sp(), so init must run before any of them or
 * they throw IllegalStateException. Writes use apply, so a value is readable at once and reaches
 * disk later.
 */
package com.norbemex.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value settings (login flag, remembered account, environment, cached
 * contacts...), kept in one SharedPreferences file. BaseLibUtils.LibInit gives it the context.
 */
public class Preferences {

    private static final String FILE_NAME = "norbemex_preferences";
    private static volatile Preferences instance;
    private static Context appContext;

    private Preferences() {
    }

    public static void init(Context context) {
        // The application context outlives any activity passed in; the given context is kept only
        // when getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking on the volatile field makes one instance, which can exist before init
     * because it holds no state.
     */
    public static Preferences getInstance() {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences();
                }
            }
        }
        return instance;
    }

    private SharedPreferences sp() {
        if (appContext == null) {
            throw new IllegalStateException("Preferences.init(context) has not been called");
        }
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
