/*
 * Builds a loading dialog in code, with a spinner above a fixed text, centered, in the given
 * theme. Taps outside it do not close it.
 */
package com.jalnedor.kfzs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp is converted to pixels: at a density of 2.0 the padding is 32 pixels.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText("加载中...");
        layout.addView(tvMsg);
        setContentView(layout);
        // Back still cancels it, because setCancelable keeps its default.
        setCanceledOnTouchOutside(false);
    }
}
