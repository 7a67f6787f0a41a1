package com.jalnedor.kfzs.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        // Callers pass Throwable.getMessage(), which can be null.
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
