package com.jalnedor.kfzs.entity;

/**
 * Content of public/res/app/app.json: the newest version and where to get it.
 */
public class UpdateBean {
    private int versionCode;
    private String url;
    private String updateInfo;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }
}
