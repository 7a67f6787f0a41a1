/*
 * Downloads one URL through the Retrofit Api into the external storage "download" folder and
 * reports the outcome to a DownloadListener. downloadFile first settles the target file: an
 * existing file ends the call at once, and otherwise an empty one is created before the request is
 * enqueued. When a response with a body arrives, a new thread streams it into the file in
 * writeFile2Disk. That thread reports start, percent progress, and then either finish with the
 * path or failure. On failure it also deletes the file.
 */
package com.jalnedor.kfzs.network;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jalnedor.kfzs.network.api.Api;
import com.jalnedor.kfzs.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * downloadFile overwrites mFile, mFilePath and mCall, and the write thread reads mFile later, so
 * use one instance per concurrent download.
 */
public class DownloadUtil {
    private static final String TAG = "DownloadUtil";
    /**
     * Set from NetWork.getHomeApi in the constructor; downloadFile does nothing further when it is
     * null.
     */
    protected Api mApi;
    private File mFile;
    private String mFilePath;
    private Call<ResponseBody> mCall;
    private Thread mThread;

    public DownloadUtil() {
        // If the first call yields null, the lookup is repeated once; a second null leaves mApi
        // null.
        mApi = NetWork.getHomeApi();
        if (mApi == null) {
            mApi = NetWork.getHomeApi();
        }

    }

    /**
     * Built once when the class loads, from the external storage directory plus "/download".
     */
    private static final String DOWNLOAD_DIR =
            Environment.getExternalStorageDirectory() + "/download";


    /**
     * 下载文件方法
     *  @param fileUrl 接口地址
     * @param fileName     下载文件的名称
     * @param downloadListener
     */
    public void downloadFile(final String fileUrl, final String fileName, final DownloadListener downloadListener) {
        //保存跟文件夹
        mFilePath = DOWNLOAD_DIR + "/" + fileName;
        if (TextUtils.isEmpty(mFilePath)) {
            Log.e(TAG, "downloadVideo: 存储路径为空了");
            return;
        }
        //创建一个文件
        mFile = new File(DOWNLOAD_DIR, fileName);
        //如果文件存在就不进行下载操作了 如果不存在就创建
        if (FileUtils.isFileExists(mFile)) {
            // An existing file at this path is reported as finished without any request, and its
            // contents are not checked.
            downloadListener.onFinish(mFilePath);
            return;
        }
        if (!FileUtils.createOrExistsFile(mFile)) {
            downloadListener.onFailure();
            return;
        }
        //接口为空也不下载
        if (mApi == null) {
            // This return makes no listener callback, and the empty file created just above is
            // kept.
            Log.e(TAG, "downloadVideo: 下载接口为空了");
            return;
        }
        //准备请求数据
        mCall = mApi.downloadFile(fileUrl);
        //异步请求
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                //错误状态没有文件内容：删掉先建的空文件
                if (response.body() == null) {
                    mFile.delete();
                    downloadListener.onFailure();
                    return;
                }
                //请求成功 开辟一个线程来保存文件
                mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        writeFile2Disk(response, mFile, downloadListener);
                    }
                };
                mThread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //请求失败
                downloadListener.onFailure();
            }
        });
    }

    /**
     * 保存文件到本地的方法
     *
     * @param response     文件的response
     * @param downloadListener
     */
    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        // Every listener callback from here on runs on the writer thread, not the thread that
        // called downloadFile.
        downloadListener.onStart();
        long currentLength = 0;
        OutputStream os = null;

        // The body was checked for null in onResponse before this thread was started.
        InputStream is = response.body().byteStream();
        long totalLength = response.body().contentLength();
        try {
            os = new FileOutputStream(file);
            int len;
            // Each 1024-byte read is written, added to the running count, and may produce one
            // progress callback, so progress events scale with file size.
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                Log.e(TAG, "当前进度: " + currentLength);
                // Multiplied before dividing, in long: 512000 of 1024000 bytes gives 51200000 /
                // 1024000 = 50.
                // A length of -1 (unknown) or 0 gives no percentage.
                if (totalLength > 0) {
                    downloadListener.onProgress((int) (currentLength * 100 / totalLength));
                }
            }
            // Reports the mFilePath field rather than a path taken from the file parameter.
            downloadListener.onFinish(mFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Removes the partly written file so a later call does not see it as already
            // downloaded.
            file.delete();
            downloadListener.onFailure();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            downloadListener.onFailure();
        } finally {
            // Runs on success and on failure alike; close errors are only printed and do not
            // change the callback already sent.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
