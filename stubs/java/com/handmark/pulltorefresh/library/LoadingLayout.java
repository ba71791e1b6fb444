// Stand-in for the handmark PullToRefresh library: the header or footer row that shows the pull, release
// and refreshing labels while the list is pulled or refreshing, and hides otherwise.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class LoadingLayout extends TextView implements ILoadingLayout {
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在加载中...";

    LoadingLayout(Context context, boolean start) {
        super(context);
        if (!start) {
            pullLabel = "上拉加载";
        }
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    void pulled(boolean pastThreshold) {
        setText(pastThreshold ? releaseLabel : pullLabel);
        setVisibility(View.VISIBLE);
    }

    void refreshing() {
        setText(refreshingLabel);
        setVisibility(View.VISIBLE);
    }

    void reset() {
        setVisibility(View.GONE);
    }
}
