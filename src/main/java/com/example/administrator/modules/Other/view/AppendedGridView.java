/*
 * GridView that removes a tapped item through its adapter. Every constructor calls init, so the
 * click handling is present however the view is built.
 */
package com.example.administrator.modules.Other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.administrator.modules.Other.adapter.AppendedGridAdapter;

/**
 * “添加”页的菜单网格：点击某项即选中它，移出本列表，等待“确定”加入主菜单
 */
public class AppendedGridView extends GridView {

    public AppendedGridView(Context context) {
        super(context);
        init();
    }

    public AppendedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppendedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap goes straight to removal, using the tapped position.
                removeItemAnimation(position);
            }
        });
    }

    /**
     * 移除某项（记录到 AppendedGridAdapter.addMeListData）
     */
    public void removeItemAnimation(int position) {
        // The cast requires an AppendedGridAdapter to be set; any other adapter type throws
        // ClassCastException.
        AppendedGridAdapter adapter = (AppendedGridAdapter) getAdapter();
        // Out-of-range positions and a missing adapter are ignored.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            adapter.removeItem(position);
        }
    }
}
