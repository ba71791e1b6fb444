/*
 * Lists team members in a RecyclerView, one row per map. Each row shows the name and department as
 * given, followed by four counts prefixed with their labels. The keys read are "name", "work",
 * "normal", "beLate", "leaveEarly" and "absenteeism". The list is stored as passed, not copied.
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
 * 团队统计中的成员：每行姓名、部门和出勤、迟到、早退、旷工次数
 */
public class WorkReportFormsTeamAdapter extends RecyclerView.Adapter<WorkReportFormsTeamAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, String>> list;

    public WorkReportFormsTeamAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_report_forms_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, String> map = list.get(position);
        holder.name.setText(map.get("name"));
        holder.work.setText(map.get("work"));
        // The count follows the label with no separator, so a value of "3" displays as "出勤3". A
        // missing key appends the text "null", because string concatenation converts null that
        // way.
        holder.normal.setText("出勤" + map.get("normal"));
        holder.beLate.setText("迟到" + map.get("beLate"));
        holder.leaveEarly.setText("早退" + map.get("leaveEarly"));
        holder.absenteeism.setText("旷工" + map.get("absenteeism"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, not as an error.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the six TextViews found once per row; binding only sets their text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, work, normal, beLate, leaveEarly, absenteeism;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_work_report_forms_team_name);
            work = (TextView) itemView.findViewById(R.id.item_work_report_forms_team_work);
            normal = (TextView) itemView.findViewById(R.id.item_work_report_forms_team_normal);
            beLate = (TextView) itemView.findViewById(R.id.item_work_report_forms_team_be_late);
            leaveEarly = (TextView) itemView.findViewById(R.id.item_work_report_forms_team_leave_early);
            absenteeism = (TextView) itemView.findViewById(R.id.item_work_report_forms_team_absenteeism);
        }
    }
}
