/*
 * Static wrapper over one private SharedPreferences file, named by SdkKey.SDK_PREFS, that reads
 * and writes strings and ints by key. init must run first, because every other method uses the
 * field it sets.
 */
package com.mitanor.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitanor.sdk.sdk.SdkKey;

public class Prefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(SdkKey.SDK_PREFS, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * apply writes to disk in the background, so a get made right afterwards already sees the new
     * value in memory.
     */
    public static void set(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void set(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
