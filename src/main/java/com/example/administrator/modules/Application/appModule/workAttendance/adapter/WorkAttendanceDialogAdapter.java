/*
 * Builds ranking rows from maps keyed "name" and "time". Row backgrounds alternate, and the rank
 * cell shows a medal image for the first three rows and a number for the rest. A fresh row view is
 * inflated on every getView call.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.modules.R;

import java.util.List;
import java.util.Map;

/**
 * 列表adapter
 */

public class WorkAttendanceDialogAdapter extends BaseAdapter{
    private Context mContext;
    private List<Map<String,String>> list;

    public WorkAttendanceDialogAdapter(Context mContext, List list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getView do not check for null.
        return list == null ? 0 : list.size();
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
        //获取数据
        Map<String,String> map = list.get(position);
        //引进view
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_attendance_item, null);
        TextView rank = (TextView) v.findViewById(R.id.dialog_work_item_rank);
        TextView name = (TextView) v.findViewById(R.id.dialog_work_item_name);
        TextView time = (TextView) v.findViewById(R.id.dialog_work_item_time);
        //设置view背景色
        if (position%2!=0){
            //奇数的的颜色
            v.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else{
            // Index 0 is even, so the top row gets this light blue, the second row gets white, and
            // so on alternately.
            v.setBackgroundColor(Color.parseColor("#EDF5FE"));
        }
        //为各个赋值
        name.setText(map.get("name"));
        time.setText(map.get("time"));
        // position is 0-based, so position+1 is the shown rank. Index 2 gets work_third, while
        // index 3 shows the text "4". Medal rows get no text set.
        switch (position+1){
            case 1:
                rank.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.work_first));
                break;
            case 2:
                rank.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.work_accessit));
                break;
            case 3:
                rank.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.work_third));
                break;
            default:
                rank.setText(String.valueOf(position+1));
        }
        return v;
    }
}
