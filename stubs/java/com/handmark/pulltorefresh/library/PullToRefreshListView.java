// Stand-in for the handmark PullToRefresh library: a pull-to-refresh ListView. Its loading header and footer
// are the list's own header and footer rows, so item positions count the header row, as in the library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        FrameLayout header = new FrameLayout(context);
        header.addView(headerLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.addHeaderView(header, null, false);
        FrameLayout footer = new FrameLayout(context);
        footer.addView(footerLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.addFooterView(footer, null, false);
        return listView;
    }
}
