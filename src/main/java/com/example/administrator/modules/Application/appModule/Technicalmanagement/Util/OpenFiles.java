/*
 * Two static helpers. openFiles hands a local file to another app through an ACTION_VIEW intent.
 * downFile downloads a URL to external storage as name.dwg and, once the download succeeds, calls
 * openFiles on the main thread. Failures in either helper are shown as toasts.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.example.administrator.system.util.DownloadUtil;

import java.io.File;

/**
 * 打开和下载技术资料文件
 */
public class OpenFiles {

    /**
     * 按后缀交给能查看该类型文件的应用
     */
    public static void openFiles(String path, Context context) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.example.administrator.modules.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read flag lets the receiving app open the content URI. NEW_TASK is required when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载到 外部存储/name.dwg，完成后打开
     */
    public static void downFile(final String url, int position, final Context context, final String name) {
        final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name + ".dwg");
        final Handler handler = new Handler(Looper.getMainLooper());
        Toast.makeText(context, "正在下载...", Toast.LENGTH_SHORT).show();
        DownloadUtil.get().download(url, file.getParent(), file.getName(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File downloaded) {
                // openFiles shows toasts and starts activities, so it is run on the main thread
                // through the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openFiles(file.getPath(), context);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
