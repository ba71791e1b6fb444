/*
 * Shows a PDF inside the app. onCreate sets up the title bar and a fixed cache file, then download
 * fetches the "pdfurl" extra into it. The download callbacks post back to the main thread, where
 * show renders each page to a bitmap, stacks the bitmaps as ImageViews and reports the page count.
 * A failure at either step only changes the hint text.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.DownloadUtil;

import java.io.File;
import java.io.IOException;

/**
 * PDF 查看：下载 "pdfurl" 指向的文件到缓存目录，逐页显示
 */
public class PafAtvitiy extends AppCompatActivity {
    CommonTitle title;
    LinearLayout pages;
    TextView hint_tv;
    File file;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paf);
        title = (CommonTitle) findViewById(R.id.paf_title);
        pages = (LinearLayout) findViewById(R.id.paf_pages);
        hint_tv = (TextView) findViewById(R.id.paf_hint_tv);
        title.initView(R.mipmap.raisebeck, 0, "文件预览");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only title id 0 is handled, and it closes the screen.
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
        // The name is fixed, so each opened document overwrites the previous one in the cache
        // directory.
        file = new File(getCacheDir(), "tech.pdf");
        download(getIntent().getStringExtra("pdfurl"));
    }

    private void download(final String url) {
        hint_tv.setText("正在加载...");
        final Handler handler = new Handler(Looper.getMainLooper());
        DownloadUtil.get().download(url, file.getParent(), file.getName(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File downloaded) {
                // Views may only be touched on the main thread, so both callbacks post their work
                // through a main-looper Handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show();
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
                        hint_tv.setText("文件加载失败");
                    }
                });
            }
        });
    }

    private void show() {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Scales the page to screen width while keeping its aspect ratio, using integer
                // math. For example, a 595x842 page on a 1080 px screen gets a height of 1080 *
                // 842 / 595 = 1528 px.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // A new ARGB bitmap starts transparent, so it is filled white before the page
                // content is drawn onto it.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage call.
                page.close();
                ImageView img = new ImageView(this);
                img.setAdjustViewBounds(true);
                img.setImageBitmap(bitmap);
                pages.addView(img);
            }
            hint_tv.setText("共" + renderer.getPageCount() + "页");
        } catch (Exception e) {
            hint_tv.setText("文件打开失败");
        }
    }
}
