package com.jalnedor.kfzs.network;

/**
 * Description：文件下载进度回调
 */
public interface DownloadCallBack {
    /**
     * 文件下载进度
     */
    void onLoading(long total, long current);
}
