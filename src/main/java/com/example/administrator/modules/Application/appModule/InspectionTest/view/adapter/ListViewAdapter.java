/*
 * Fills a popup list with check types and adds one extra row, labelled cancel, after the real
 * items. A row click passes the row index to the item listener. With no listener set, a click only
 * dismisses the popup. A listener therefore gets list.size() for the cancel row and has to handle
 * dismissal itself.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.SecTreelist;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;

import java.util.List;

/**
 * 检查类型弹窗的列表，最后一行为"取消"
 */
public class ListViewAdapter extends BaseAdapter {
    private Context context;
    private List<SecTreelist> list;
    private PopupWindow popupWindow;
    private RecycleViewLisitenter.onItemClickListener onItem;

    public ListViewAdapter(Context context, List<SecTreelist> list, PopupWindow popupWindow) {
        this.context = context;
        this.list = list;
        this.popupWindow = popupWindow;
    }

    public void setOnItem(RecycleViewLisitenter.onItemClickListener onItem) {
        this.onItem = onItem;
    }

    @Override
    public int getCount() {
        // The +1 is the cancel row, so a null list still shows cancel alone.
        return (list == null ? 0 : list.size()) + 1;
    }

    @Override
    public Object getItem(int i) {
        // The cancel row has no item and returns null.
        return i < list.size() ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pop_check_item, viewGroup, false);
        }
        TextView name = (TextView) view.findViewById(R.id.pop_check_item_name);
        // Any index at or past the list size gets the cancel label; e.g. with 3 types, row 3 shows
        // 取消.
        name.setText(list != null && i < list.size() ? list.get(i).getName() : "取消");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem != null) {
                    onItem.onItemClick(v, i);
                } else {
                    popupWindow.dismiss();
                }
            }
        });
        return view;
    }
}
