/*
 * Receives a download's start, progress value, saved file path or failure.
 */
package com.jalnedor.kfzs.network;

/**
 * Description：下载状态回调接口
 */

public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish(String path);

    void onFailure();
}
