package com.jalnedor.kfzs.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * The application; its instance gives app-wide code (network, downloads) a Context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
    }
}
