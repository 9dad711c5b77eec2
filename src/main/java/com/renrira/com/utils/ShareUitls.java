/*
 * Static getters and setters over one private SharedPreferences file. Each call fetches the file
 * by name from the given context, and a missing key returns the supplied default.
 */
package com.renrira.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, in one file.
 */
public class ShareUitls {
    /**
     * Public so that ClearCacheManager.clearsharedCache can wipe this same file.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
