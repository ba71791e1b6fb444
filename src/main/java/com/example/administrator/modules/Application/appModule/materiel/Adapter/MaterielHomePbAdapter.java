/*
 * Fills a ListView with MaterielHome_TodayDatatwo rows, each showing the name, a progress bar and
 * text for the percent, and the net weight followed by "/". getView reuses a recycled row whenever
 * the ListView supplies one. The looked-up views are kept in a MyviewHolder stored as the row's
 * tag, so findViewById runs only once per row view. setList replaces the data and redraws, and it
 * must not receive null, because getCount calls size on it.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.MaterielHome_TodayDatatwo;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

//Listview+ProgressBar 的适配器
public class MaterielHomePbAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    List<MaterielHome_TodayDatatwo> list;

    public List<MaterielHome_TodayDatatwo> getList() {
        return list;
    }

    public void setList(List<MaterielHome_TodayDatatwo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MaterielHomePbAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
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
        // The row id is just the position, so ids do not follow an item when the list is reordered
        // or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyviewHolder vh;
        // A fresh row is inflated and gets its holder as the tag; a recycled row hands back that
        // same holder through getTag, so every row view keeps one holder for its life.
        if (convertView == null) {
            vh = new MyviewHolder();
            convertView = layoutInflater.inflate(R.layout.materiel_home_pb_listitem, null);
            vh.pb = (ProgressBar) convertView.findViewById(R.id.home_pb_listitem_pb_number);
            vh.name_tv = (TextView) convertView.findViewById(R.id.home_pb_listitem_name);
            vh.number_tv = (TextView) convertView.findViewById(R.id.home_pb_listitem_number);
            vh.suttleweight_tv = (TextView) convertView.findViewById(R.id.home_pb_listitem_suttleweight_tv);
            convertView.setTag(vh);
        } else {
            vh = (MyviewHolder) convertView.getTag();
        }

        // setProgress is measured against the bar's max, which is 100 unless the layout sets
        // another value, so a percent of 45 fills 45 of 100 steps.
        vh.pb.setProgress(list.get(position).getPercent());
        vh.name_tv.setText(list.get(position).getName());
        vh.number_tv.setText(list.get(position).getPercent() + "%");
        // A net weight of 12.5 shows as "12.5/".
        vh.suttleweight_tv.setText(list.get(position).getSuttleWeight() + "/");
        return convertView;
    }

    public static class MyviewHolder {
        ProgressBar pb;
        TextView name_tv;
        TextView number_tv;
        TextView suttleweight_tv;
    }
}
