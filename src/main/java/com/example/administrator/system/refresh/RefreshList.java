/*
 * A ListView that turns a downward drag starting at the top into a refresh request. onTouchEvent
 * records the press only while the first row is visible, and on release fires once the finger has
 * moved more than 150 pixels down, showing the built-in header and calling the listener. The
 * refreshing flag blocks further requests until the caller calls onRefreshComplete, which hides
 * the header again.
 */
package com.example.administrator.system.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新的列表：在顶部下拉超过一定距离后松手，回调 refresh()，刷新完由 onRefreshComplete() 收起
 */
public class RefreshList extends ListView {

    public interface onRefreshListener {
        void refresh();
    }

    private static final int PULL_DISTANCE = 150;

    private final TextView header;
    private onRefreshListener listener;
    /**
     * Y of the press in pixels, or -1 when the press did not start with the first row visible.
     */
    private float downY = -1;
    private boolean refreshing;

    public RefreshList(Context context) {
        this(context, null);
    }

    public RefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(android.view.Gravity.CENTER);
        header.setPadding(0, 20, 0, 20);
        header.setText("正在刷新...");
        header.setVisibility(View.GONE);
        // The header is not selectable and sits at position 0, so item positions seen by list
        // callbacks are shifted by one.
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListener(onRefreshListener listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Example: press at y 100 and release at 260 gives 160 > 150, so the refresh
                // starts; release at 240 gives 140 and nothing happens.
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !refreshing) {
                    refreshing = true;
                    header.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.refresh();
                    }
                }
                downY = -1;
                break;
        }
        // Every event still reaches ListView, so scrolling and clicks keep working while the drag
        // is measured.
        return super.onTouchEvent(ev);
    }
}
