/*
 * Helpers that check whether a file exists, create a file together with its parent folders, and
 * stream a Retrofit download body to disk. The download helper reports the running byte count to a
 * DownloadCallBack after each chunk.
 */
package com.jalnedor.kfzs.utils;

import com.jalnedor.kfzs.network.DownloadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 文件工具类
 */
public class FileUtils {
    public static boolean isFileExists(File file) {
        return file.exists();
    }

    /**
     * 文件存在或创建成功（含父目录）返回 true
     */
    public static boolean createOrExistsFile(File file) {
        // A path that already exists as a directory returns false rather than true.
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        // The parent is null for a bare relative name, which is then created in the working
        // directory.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile returns false if something created the path between the checks above
            // and this call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 把响应体写入文件，进度按 DownloadCallBack 的参数顺序 (total, current) 回调
     */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, DownloadCallBack cb) {
        ResponseBody body = response.body();
        // Retrofit gives a null body for an unsuccessful response; then nothing is written, the
        // file is not touched and no progress is reported.
        if (body == null) {
            return;
        }
        // contentLength is -1 when the server sends no length, and that -1 is passed as total on
        // every callback.
        long total = body.contentLength();
        long current = 0;
        InputStream is = body.byteStream();
        try {
            // FileOutputStream truncates an existing file before writing.
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                // Reads come in chunks of up to 8192 bytes, with one callback per read. A
                // 20000-byte body read in full chunks reports 8192, then 16384, then 20000.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    current += len;
                    cb.onLoading(total, current);
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            LogUtils.d(e.getMessage());
        } finally {
            // The body is closed on every path, which releases the connection.
            body.close();
        }
    }
}
