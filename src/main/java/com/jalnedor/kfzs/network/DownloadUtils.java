/*
 * Wraps the system DownloadManager in a single shared instance bound to the application context.
 * startDownloading builds a request saved to the public Downloads folder. It copies the cookies
 * stored under "config" into the request headers, enqueues the request, and then re-registers a
 * broadcast receiver. When a download-complete broadcast arrives, the receiver passes its id to
 * queryStatus. queryStatus reads the row for that id and calls the listener only on success.
 * setDownloadListener has to be called before any download finishes successfully, because
 * queryStatus calls the listener without a null check.
 */
package com.jalnedor.kfzs.network;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.jalnedor.kfzs.base.BaseApplication;

import java.util.HashSet;

/**
 * 下载管理器工具类
 *
 */
public class DownloadUtils {
    /**
     * The application context outlives activities, so the shared instance can keep it and register
     * receivers on it.
     */
    private Context mApplicationContext;
    private DownloadManager mDownloadManager;
    private DownloadListener mDownloadListener;

    /**
     * The receiver currently registered, or null; registerBroadcast and unregisterBroadcast keep
     * this field in step with the real registration.
     */
    DownloadManagerReceiver downLoadBroadcast;

    public void setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    /**
     * Separate from the package-level DownloadListener: statusCode is a DownloadManager STATUS_
     * value and localUri comes from the COLUMN_LOCAL_URI column.
     */
    public interface DownloadListener {
        void onDownEnd(int statusCode, String localUri);
    }

    /**
     * The JVM initialises this holder class on the first newInstance call, and class
     * initialisation is thread-safe, so only one instance is ever built.
     */
    private static class DownloadHolder {
        public static DownloadUtils instance = new DownloadUtils();
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static DownloadUtils newInstance() {
        return DownloadHolder.instance;
    }

    private DownloadUtils() {
        // Requires BaseApplication to have its instance set before the first newInstance call.
        mApplicationContext = BaseApplication.getInstance().getApplicationContext();
        mDownloadManager = (DownloadManager) mApplicationContext.
                getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 下载文件
     * @param url
     * @param fileName
     * @return id 下载id
     */
    public long startDownloading(String url, String fileName) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setDescription("正在下载：" + fileName);
        // The file goes to the public Downloads directory under fileName.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);  //设置下载的文件目录
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // 获取cookie
        SharedPreferences sp = mApplicationContext.getSharedPreferences(
                "config", Context.MODE_PRIVATE);
        // Each stored string becomes its own Cookie header; with no stored set, no cookie is sent.
        HashSet<String> cookiesKey = (HashSet<String>) sp.getStringSet("cookie", null);
        if (cookiesKey != null) {
            for (String item : cookiesKey) {
                request.addRequestHeader("Cookie", item);
            }
        }
        // The returned id is what queryStatus and cancelDownload take.
        long id = mDownloadManager.enqueue(request);   //此方法会自动开启子线程执行下载
        // Every call registers a new receiver in place of the last, so each completion is told once.
        registerBroadcast();   //注册广播接收者
        return id;
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 广播接收点击通知
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Removes any earlier receiver first, so no more than one is registered at a time.
        unregisterBroadcast();
        downLoadBroadcast = new DownloadManagerReceiver();
        mApplicationContext.registerReceiver(downLoadBroadcast, filter);
    }

    public void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the null check and the reset to null prevent a second unregister.
            mApplicationContext.unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast = null;
        }

    }

    private class DownloadManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                System.out.println("下载完成");
                // A missing extra gives -1, which matches no row, so queryStatus returns -1
                // without calling the listener.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                System.out.println("id: " + downId);
                int status = queryStatus(downId);
            }
        }
    }

    /**
     * 根据下载任务id查询下载状态
     *
     * @param downId 下载id
     * @return 查询到的下载状态
     */
    public int queryStatus(long downId) {
        // Stays -1 when no row matches the id.
        int result = -1;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downId);
        // The cursor is closed on both branches below; the values are read into locals before it
        // closes.
        Cursor cursor = mDownloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            long bytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            cursor.close();
            result = status;
            System.out.println("下载进度: " + bytes + "/" + totalSize);
            // Only STATUS_SUCCESSFUL reaches the listener. Other states, such as failed or paused,
            // are just returned; for example, a failed download returns STATUS_FAILED silently.
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Throws NullPointerException if setDownloadListener was never called.
                    mDownloadListener.onDownEnd(status, path);
                    break;
            }
        } else {
            cursor.close();
        }
        return result;
    }

    /**
     * 取消下载，下载中、失败、等待状态
     * @param downId
     */
    public void cancelDownload(long downId) {
        // DownloadManager.remove stops the download if it is still running and deletes its partial
        // or finished file.
        mDownloadManager.remove(downId);
    }
}
