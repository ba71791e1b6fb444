/*
 * Gives every item, including the last one, a bottom gap of space pixels and no other offsets. For
 * example, a space of 20 leaves 20 px under each row.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间距: 每个条目下方留出space像素
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
