/*
 * Reads and writes strings in one private preferences file. putString uses apply, which queues the
 * disk write, but a later getString in the same process already sees the new value.
 */
package com.obnorio.learnenglishlistening.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the app's "APPS" preferences file. Each call opens the file again and keeps the
 * handle in preferences.
 */
public final class Preferences {
    public static SharedPreferences preferences;

    public static String getString(Context context, String key, String defaultValue) {
        preferences = context.getSharedPreferences("APPS", Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences = context.getSharedPreferences("APPS", Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }
}
