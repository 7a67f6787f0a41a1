/*
 * Reads and writes string and int settings in the private "config" preferences file, which NetWork
 * also uses to keep its session cookie.
 */
package com.jalnedor.kfzs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，文件 "config"
 */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "config";

    /**
     * The file is opened by name on each call, and Android caches the instance, so repeated calls
     * are cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, so callers cannot tell a missing key from one
        // that stores an empty value.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key that holds a non-string value throws ClassCastException.
        return sp(context).getString(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing value reads -1, as logout writes (0 would be the super admin type).
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }
}
