/*
 * Feeds a ListView of plain strings, one newinspection_item row each. The row at currentItem is
 * colored blue and every other row dark gray. The caller replaces the list with setList and moves
 * the highlight with setCurrentItem. Neither method calls notifyDataSetChanged, so the caller has
 * to do that for a change to show.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建检查弹窗的选项列表，选中的一项高亮。
 */
public class newinspectionAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    /**
     * -1 matches no position, so no row is highlighted until setCurrentItem is called.
     */
    int currentItem = -1;

    public newinspectionAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.newinspection_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.newinspection_item_tv);
        tv.setText(list.get(position));
        // Set on every bind, because a recycled row keeps the color of the row it last showed.
        tv.setTextColor(position == currentItem ? Color.rgb(53, 181, 230) : Color.DKGRAY);
        return convertView;
    }
}
