/*
 * Lets page content extend under the status bar, which is tinted translucent black, and can push
 * one view down by the status bar's height so the bar does not cover it. On API levels below 21 it
 * does nothing.
 */
package com.jalnedor.kfzs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class AlexStatusBarUtils {
    /**
     * 内容延伸到状态栏下，状态栏为 alpha 透明度的黑色
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha) {
        // No view is offset, so content sits directly under the bar.
        setTranslucentStatusBar(activity, null, statusBarAlpha);
    }

    /**
     * 同上；offsetView（可为 null）下移状态栏的高度
     */
    public static void setTranslucentStatusBar(Activity activity, View offsetView, int statusBarAlpha) {
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS only exist from API 21.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        // The bar color only takes effect while the window draws system bar backgrounds and the
        // translucent-status flag is not set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out beneath the status bar; LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // statusBarAlpha is the tint's alpha from 0 to 255: 0 leaves the bar fully clear, and 255
        // makes it solid black.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (offsetView != null) {
            // The height comes from the platform's own dimen; if the lookup fails the height is 0
            // and the padding is unchanged.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The height is added to the existing top padding, so running this twice on the same
            // view adds it twice.
            offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + height,
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }
}
