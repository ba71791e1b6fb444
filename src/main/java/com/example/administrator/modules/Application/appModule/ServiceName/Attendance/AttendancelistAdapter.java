/*
 * ListView adapter for the same attendance records and row layout as the RecyclerView adapter,
 * used by the attendance list screen. The screen replaces the list through setLists and then
 * notifies. getView reuses recycled rows through a holder stored in the view tag and fills each
 * row with the record's photo, name, work and latest times.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public class AttendancelistAdapter extends BaseAdapter {
    /**
     * Starts as an empty list; setLists may replace it with another list object, and getCount
     * treats null as zero rows.
     */
    List<ZhgdDeviceRecord> lists;
    Context context;
    private LayoutInflater layoutInflater;
    String url;
    SharedPreferencesHelper preferences;
    public AttendancelistAdapter(Context context1) {
        this.context=context1;
        preferences=SharedPreferencesHelper.getInstance(context);
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lists=new ArrayList<>();
    }

    public List<ZhgdDeviceRecord> getLists() {
        return lists;
    }

    public void setLists(List<ZhgdDeviceRecord> lists) {
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists==null?0:lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the current, possibly filtered, list rather than
        // the record itself.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // A new row is inflated and given a holder only when no recycled view is passed in;
        // otherwise the holder saved in its tag is reused.
        if (view==null){
            view=layoutInflater.inflate(R.layout.attendance_item,null);
            holder=new ViewHolder(view);
            // The context used by Glide is replaced with the parent's context the first time a row
            // is inflated.
            context=viewGroup.getContext();
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        // Rebuilt on every call; the field only keeps the URL of the last row drawn.
        url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id=" +
                lists.get(position).getUser().getId() + "&perIdcard=" + lists.get(position).getPerIdcard()+"&token="+ preferences.get(SharedPreferencesName.TOKEN,"");
        Glide.with(context).load(url).into(holder.img);
        holder.name.setText(lists.get(position).getPerName());
        holder.profession.setText(lists.get(position).getPerWork());
        holder.newattendance.setText(lists.get(position).getLatelyTimes());

        return view;
    }
    class ViewHolder{
        TextView name,profession,newattendance;
        ImageView img;

        public ViewHolder(View itemView) {
            name=itemView.findViewById(R.id.attendance_item_name_tv);
            profession=itemView.findViewById(R.id.attendance_item_profession_tv);
            newattendance=itemView.findViewById(R.id.attendance_item_newattendance_tv);
            img=itemView.findViewById(R.id.attendance_item_img);
        }
    }
}
