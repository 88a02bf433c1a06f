package com.telnevio.android.reelcinemas.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store. Values are plain strings (JSON for the cached objects).
 * getValue hands back the default it was given, the same object, when a key has no value, so
 * callers can compare the result with the default by reference.
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "reelcinemas_prefs";

    private static SharedPrefsUtils instance;

    private Context context;
    private SharedPreferences sharedPreferences;

    private SharedPrefsUtils(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any context will do: the store is opened on its application context. A new application
     * (as in a new test) gets a new instance.
     */
    public static synchronized SharedPrefsUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new SharedPrefsUtils(appContext);
        }
        return instance;
    }

    public String getValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public void setValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
