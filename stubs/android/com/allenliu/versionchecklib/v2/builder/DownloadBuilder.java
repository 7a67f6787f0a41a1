// Stand-in for the update-check library (com.allenliu.versionchecklib.v2): fetches the version URL, asks the
// listener, and shows a dialog whose confirm downloads the file and asks the system to open it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the version URL and later the file on plain threads, and in this stub shows neither the
 * downloading progress dialog nor the download notification, both of which the library shows by
 * default.
 */
public class DownloadBuilder {
    private final String mRequestUrl;
    private final RequestVersionListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mForceRedownload;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        mRequestUrl = requestUrl;
        mListener = listener;
    }

    /** True downloads the file again even when a copy is already there. */
    public DownloadBuilder setForceRedownload(boolean force) {
        mForceRedownload = force;
        return this;
    }

    public void executeMission(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    get(mRequestUrl, body);
                    final String result = body.toString("UTF-8");
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            UIData uiData = mListener.onRequestVersionSuccess(result);
                            if (uiData != null) {
                                showDialog(context, uiData);
                            }
                        }
                    });
                } catch (final IOException e) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onRequestVersionFailure(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private void showDialog(final Context context, final UIData uiData) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, uiData.getDownloadUrl());
                    }
                })
                .show();
    }

    private void download(final Context context, final String url) {
        File dir = context.getExternalFilesDir(null);
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(dir != null ? dir : context.getCacheDir(), name == null ? "update.apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                if (mForceRedownload || !file.exists()) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        get(url, out);
                    } catch (IOException e) {
                        file.delete();
                        ok = false;
                    }
                }
                final boolean done = ok;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download only shows a toast in this stub, whereas the library
                        // by default shows a download-failed dialog.
                        if (!done) {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // From Android 7 a file is handed on through the app's FileProvider.
                        Uri uri = Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                                : Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(uri, "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    private static void get(String url, OutputStream out) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
