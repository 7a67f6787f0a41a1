package com.jalnedor.kfzs.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 用系统应用打开文件
 */
public class FileOpenUtils {
    /**
     * Pairs of lowercase extension and MIME type, searched in order; the first match wins.
     */
    private static final String[][] MIME_TYPES = {
            {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"txt", "text/plain"},
            {"jpg", "image/jpeg"},
            {"jpeg", "image/jpeg"},
            {"png", "image/png"},
            {"gif", "image/gif"},
            {"bmp", "image/bmp"}};

    /**
     * May be called from a download thread: the intent is sent from the main thread.
     */
    public static void openFile(final Context context, final File file) {
        // The runnable runs later even when called from the main thread, so the file must still be
        // there when it executes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, getMimeType(file));
                // NEW_TASK is needed because the context may be the application rather than an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // This catch covers only a missing handler; a URI error from FileProvider is
                    // not caught here.
                    ToastUtils.showToast(context, "没有可以打开该文件的应用");
                }
            }
        });
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String[] type : MIME_TYPES) {
            if (type[0].equals(ext)) {
                return type[1];
            }
        }
        // The wildcard type lets any viewer that accepts all types answer.
        return "*/*";
    }
}
