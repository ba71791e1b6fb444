/*
 * Builds its child views itself in setUrlList. It clears the old views, adds one horizontal row
 * for every three thumbnails, and loads each thumbnail with Glide. A tap on a thumbnail starts
 * PicViewerActivity with the full-size list and the tapped index. setIsShowAll changes only a
 * field, so it takes effect on the next setUrlList call.
 */
package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：每行 3 张显示缩略图，最多 9 张（isShowAll 为 true 时全部显示）；
 * 点击一张打开 PicViewerActivity 查看原图。
 */
public class NineGridTestLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int MAX = 9;
    private boolean isShowAll = false;
    private List<String> urlList = new ArrayList<>();
    private ArrayList<String> originalList = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * @param urlList      缩略图地址
     * @param originalList 原图地址，与缩略图一一对应
     */
    public void setUrlList(List<String> urlList, List<String> originalList) {
        this.urlList = urlList == null ? new ArrayList<String>() : urlList;
        // urlList is kept by reference, but originalList is copied into an ArrayList, which is the
        // type the Intent extra takes.
        this.originalList = originalList == null ? new ArrayList<String>() : new ArrayList<>(originalList);
        removeAllViews();
        // 12 urls give 9 thumbnails in 3 rows when isShowAll is false, and 12 thumbnails in 4 rows
        // when it is true.
        int count = isShowAll ? this.urlList.size() : Math.min(MAX, this.urlList.size());
        // Converts 90 dp and 4 dp to pixels: at density 2 that is 180 px per image and 8 px of
        // margin on each side.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(img, lp);
            // Copied into a final local so each click handler keeps its own position.
            final int index = i;
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to the thumbnail list when the two lists differ in length, so the
                    // index always lies within the list the viewer receives.
                    ArrayList<String> data = NineGridTestLayout.this.originalList.size() == NineGridTestLayout.this.urlList.size()
                            ? NineGridTestLayout.this.originalList : new ArrayList<>(NineGridTestLayout.this.urlList);
                    Intent intent = new Intent(getContext(), PicViewerActivity.class);
                    intent.putStringArrayListExtra("data", data);
                    intent.putExtra("index", index);
                    getContext().startActivity(intent);
                }
            });
            Glide.with(getContext()).load(this.urlList.get(i)).into(img);
        }
    }
}
