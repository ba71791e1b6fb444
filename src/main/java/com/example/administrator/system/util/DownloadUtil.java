/*
 * Downloads a URL to saveDir/fileName through one OkHttpClient held by a lazily created singleton.
 * download only enqueues the call; OkHttp runs the callbacks on its worker threads, so every
 * listener method arrives off the UI thread. The body is streamed in 4 KB chunks while progress is
 * reported, and an I/O error while saving deletes the partial file before onDownloadFailed.
 */
package com.example.administrator.system.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载（在后台线程中保存到 saveDir/fileName）
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                dir.mkdirs();
                // Opening the stream truncates any existing file of this name and happens before
                // the status check, so a non-2xx reply creates the file and the catch then deletes
                // it.
                File file = new File(dir, fileName);
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[4096];
                    for (int len; (len = is.read(buf)) != -1; ) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: total 8192 after the first 4096-byte read gives 4096 * 100 /
                        // 8192 = 50. Nothing is sent when the length is unknown (-1), and the same
                        // percent may repeat across chunks.
                        if (listener != null && total > 0) listener.onDownloading((int) (sum * 100 / total));
                    }
                } catch (IOException e) {
                    // Also reached when saveDir cannot be created, because opening the file then
                    // throws FileNotFoundException.
                    file.delete();
                    if (listener != null) listener.onDownloadFailed();
                    return;
                }
                if (listener != null) listener.onDownloadSuccess(file);
            }
        });
    }
}
