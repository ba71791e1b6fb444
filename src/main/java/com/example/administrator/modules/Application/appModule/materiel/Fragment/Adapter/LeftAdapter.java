/*
 * Backs a ListView column that shows only the name of each Fragment_Data entry, and reuses row
 * views through a ViewHolder kept in each view's tag. The list is replaced as a whole through
 * setmListData, and getView reads it by position on every bind.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.Fragment_Data;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格左侧固定的一列：每行显示材料名，和 DataAdapter 的行一一对应
 */
public class LeftAdapter extends BaseAdapter {
    List<Fragment_Data> mListData;
    Context context;

    public LeftAdapter(Context context) {
        this.context = context;
        // Starts empty, so getCount returns 0 before any data is set instead of failing on null.
        mListData = new ArrayList<>();
    }

    public List<Fragment_Data> getmListData() {
        return mListData;
    }

    public void setmListData(List<Fragment_Data> mListData) {
        // Only swaps the reference: no refresh is triggered here, and passing null would make
        // getCount throw.
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tvLeft;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the parent does not apply the root layout parameters
            // from the layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_left, null);
            holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvLeft.setText(mListData.get(position).getName());
        holder.tvLeft.setTextColor(Color.parseColor("#5c5c5c"));
        return convertView;
    }
}
