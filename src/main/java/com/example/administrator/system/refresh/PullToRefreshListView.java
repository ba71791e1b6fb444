/*
 * Adds helpers to the pull-to-refresh list that set the loading text of only the header or only
 * the footer.
 */
package com.example.administrator.system.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新列表：在 handmark 的 PullToRefreshListView 上加了刷新中和刷新完成的提示文字
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 刷新中显示的文字；fromStart 为 true 时是顶部（下拉），否则是底部（上拉） */
    public void refreshingLabel(String label, boolean fromStart) {
        // fromStart picks exactly one side: true gives the header proxy only, false the footer
        // only.
        getLoadingLayoutProxy(fromStart, !fromStart).setRefreshingLabel(label);
    }

    /** 结束刷新，顶部或底部显示结果 msg（下次拉动时可见） */
    public void refreshComplete(String msg, boolean fromStart) {
        // The text is set as the pull label before onRefreshComplete, so it shows on the next drag
        // rather than now.
        getLoadingLayoutProxy(fromStart, !fromStart).setPullLabel(msg);
        onRefreshComplete();
    }
}
