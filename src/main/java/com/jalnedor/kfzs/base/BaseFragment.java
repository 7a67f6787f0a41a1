/*
 * Base fragment that fixes the setup order. In onCreate the arguments go to initParms.
 * onCreateView then inflates bindLayout, binds the ButterKnife views, and calls initView and
 * doBusiness before it returns the view, so subclasses can use the bound views in both. Clicks
 * routed to onClick reach widgetClick only if at least 500 ms have passed since the last accepted
 * click.
 */
package com.jalnedor.kfzs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment的基类
 *
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    //防止快速点击
    private static long lastClickTime = 0L;
    protected final String TAG = this.getClass().getSimpleName();
    private View mContextView = null;

    /**
     * Fragment第一次onCreate时执行，里面没有界面
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParms(getArguments());
    }

    /**
     * 绑定布局文件
     * @return
     */
    public abstract int bindLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContextView = inflater.inflate(bindLayout(), container, false);
        ButterKnife.bind(this,mContextView);
        initView(mContextView);
        doBusiness(getActivity());
        return mContextView;
    }

    /**
     * 获取Fragment传递过来的参数
     * @param args
     */
    protected void initParms(Bundle args) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 获取控件
     * @param view
     */
    public void initView(View view) {
    }
    /**
     * 处理业务逻辑，状态恢复等操作
     * @param mContext
     */
    public abstract void doBusiness(Context mContext);

    /**
     * 点击事件的处理
     * @param view
     */
    public abstract void widgetClick(View view);
    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }
    /**
     * 防止快速点击
     * @return
     */
    private boolean fastClick() {
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;
        // A blocked click leaves lastClickTime unchanged: after a click accepted at 1000 ms, a
        // click at 1300 ms (300 apart) is dropped and one at 1600 ms (600 apart) passes.
        if (timeInterval <= 500) {
            return false;
        }
        // lastClickTime is static, so every instance of every subclass shares the same 500 ms
        // window.
        lastClickTime = currentClickTime;
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
