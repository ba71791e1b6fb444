/*
 * Copies its own horizontal scroll onto one other view, set through setScrollView, so the two
 * panes move together.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时让另一个视图滚到同样的位置（表头和数据同步滚动）
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The call is skipped when the other view is already at l, which stops two views linked to
        // each other from bouncing scrolls back and forth.
        if (mView != null && mView.getScrollX() != l) {
            mView.scrollTo(l, t);
        }
    }

    public void setScrollView(View view) {
        mView = view;
    }
}
