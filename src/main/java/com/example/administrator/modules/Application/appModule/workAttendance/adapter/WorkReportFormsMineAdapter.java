/*
 * Shows attendance exception records in a RecyclerView, one row per map in the list given to the
 * constructor. Each map is read by the keys "date", "week" and "time", and a missing key leaves
 * that text empty. The list is stored as passed, so the caller changes it and then calls a notify
 * method to refresh the rows.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.R;

import java.util.List;
import java.util.Map;

/**
 * 个人统计中迟到、早退、旷工的记录：每行日期、星期和打卡时间
 */
public class WorkReportFormsMineAdapter extends RecyclerView.Adapter<WorkReportFormsMineAdapter.ViewHolder> {
    private Context context;
    /**
     * Row data; may be null, in which case getItemCount reports no rows.
     */
    private List<Map<String, String>> list;

    public WorkReportFormsMineAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_report_forms_mine, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only called for positions below getItemCount, so the list is non-null here.
        Map<String, String> map = list.get(position);
        holder.date.setText(map.get("date"));
        holder.week.setText(map.get("week"));
        holder.time.setText(map.get("time"));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, week, time;

        public ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.item_work_report_forms_mine_date);
            week = (TextView) itemView.findViewById(R.id.item_work_report_forms_mine_week);
            time = (TextView) itemView.findViewById(R.id.item_work_report_forms_mine_time);
        }
    }
}
