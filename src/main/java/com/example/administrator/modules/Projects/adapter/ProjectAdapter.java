/*
 * Feeds a list of Office records to a list view, one project_list_item row per record showing
 * name, master, start and end values. setList replaces the list and triggers a redraw.
 */
package com.example.administrator.modules.Projects.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.R;
import com.example.administrator.system.entitly.Office;

import java.util.List;

public class ProjectAdapter extends BaseAdapter {
    private Context mContext;
    private List<Office> list;

    public List<Office> getList() {
        return list;
    }

    public void setList(List<Office> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ProjectAdapter(Context context, List<Office> listOffice) {
        this.mContext = context;
        this.list = listOffice;
        }

    @Override

    public int getCount() {
        // A null list gives zero rows, so the list view does not request items or rows while the
        // list is null.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override

    public View getView(int i, View view, ViewGroup viewGroup) {

        // Each call inflates a new row and ignores the recycled view passed in.
        View v = View.inflate(mContext, R.layout.project_list_item, null);
        Office office = (Office) list.get(i);

        ImageView image = (ImageView) v.findViewById(R.id.project_image);//项目图片
        TextView name = (TextView) v.findViewById(R.id.project_name);//项目名
        TextView leading_official = (TextView) v.findViewById(R.id.project_leading_official);//项目负责人标题
        TextView leading_official_name = (TextView) v.findViewById(R.id.project_leading_official_name);//项目负责人
        TextView start_date = (TextView) v.findViewById(R.id.project_start_date);//项目开始日期
        TextView start_date_name = (TextView) v.findViewById(R.id.project_start_date_name);//项目开始日期名称
        TextView completion_date = (TextView) v.findViewById(R.id.project_completion_date);//项目完工
        TextView completion_date_name = (TextView) v.findViewById(R.id.project_completion_date_name);//项目完工名称

        // Only the four value views get text; the image and the label views keep what the layout
        // defines.
        name.setText(office.getName());//项目名称
        leading_official_name.setText(office.getMaster());//设置项目负责人
        start_date_name.setText(office.getCompletedStart());//设置项目开始时间
        completion_date_name.setText(office.getCompletedEnd());

        return v;
    }
}
