package com.jalnedor.kfzs.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "kfzs";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log.d throws on a null message; callers pass Throwable.getMessage().
        Log.d(tag, String.valueOf(msg));
    }
}
