/*
 * Reads the installed app's version code from the package manager for the context it was built
 * with.
 */
package com.jalnedor.kfzs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtil {
    private Context mContext;

    public AppInfoUtil(Context context) {
        mContext = context;
    }

    public AppInfo getAppInfo() {
        AppInfo info = new AppInfo();
        try {
            // If the package is not found, the name is only logged and the returned info keeps
            // versionCode 0.
            info.versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(e.getMessage());
        }
        return info;
    }

    /**
     * Only getAppInfo sets the value; callers can only read it.
     */
    public static class AppInfo {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
