/*
 * A full-screen popup with two text items built in code: the first starts CreatProjectActivity,
 * and the second only closes the popup. init must run before showMoreWindow, since it sets the
 * content and mTvCreat. Any item tap dismisses the popup before acting.
 */
package com.jalnedor.kfzs.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.module.project.CreatProjectActivity;

/**
 * 首页"+"弹出的全屏菜单：新建项目、关闭
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Null until init has run; showMoreWindow relies on it being set.
     */
    private TextView mTvCreat;

    public MoreWindow(Activity activity) {
        mActivity = activity;
    }

    /**
     * 准备弹窗：全屏，盖在页面根布局 root 之上
     */
    public void init(View root) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The items sit at the bottom center of the full-screen layout.
        layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24dp in pixels, used for the layout's padding and each item's side padding.
        int padding = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // The create item is the first child; the tab-bar test reaches it by index 0.
        mTvCreat = addItem(layout, "新建项目", padding);
        addItem(layout, "关闭", padding);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A near-opaque white (alpha 230 of 255). The background also lets outside touches dismiss
        // the popup.
        setBackgroundDrawable(new ColorDrawable(Color.argb(230, 255, 255, 255)));
        // Focusable lets the popup take the back key, so back dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
    }

    private TextView addItem(LinearLayout layout, String text, int padding) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // Items get half the padding above and below: at density 2.0 that is 48 pixels at the
        // sides and 24 pixels top and bottom.
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setOnClickListener(this);
        layout.addView(item);
        return item;
    }

    public void showMoreWindow(View anchor) {
        // The anchor only provides the window to attach to; the popup fills the screen from the
        // bottom.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        mTvCreat.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.show_alpha_anim));
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the check, so the close item needs no branch of its own.
        dismiss();
        if (v == mTvCreat) {
            mActivity.startActivity(new Intent(mActivity, CreatProjectActivity.class));
        }
    }
}
