/*
 * RecyclerView adapter that shows attendance records as rows of photo, name, work and latest
 * attendance times. Records come in through setLists, which keeps the caller's list object itself,
 * and onBindViewHolder reads the record at each position. It loads the photo with Glide from a
 * readPicture URL that carries the record's user id, ID card number and the token saved in shared
 * preferences. A click callback, if set before a row is bound, is attached to that row's item view
 * and receives the bound position.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.Application.appModule.raise.Util.RaiseAdapter;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyView1Holder> {
    private RaiseAdapter.MyClick myClick;

    Context context;
    /**
     * Starts empty, so the item count is zero until setLists supplies records; setLists swaps in
     * the given list object, and changes to it show only after notifyDataSetChanged.
     */
    List<ZhgdDeviceRecord> lists=new ArrayList<>();
    LayoutInflater layoutInflater;
    SharedPreferencesHelper preferences;
    public AttendanceAdapter(Context context1) {
        this.context=context1;
        preferences=SharedPreferencesHelper.getInstance(context);
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<ZhgdDeviceRecord> getLists() {
        return lists;
    }

    public void setLists(List<ZhgdDeviceRecord> lists) {
        this.lists = lists;
    }

    @Override
    public MyView1Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.attendance_item,null);
        MyView1Holder  mv=new MyView1Holder(view);
        return mv;
    }

    @Override
    public void onBindViewHolder(final MyView1Holder holder, final int position) {
        // Example: user id u1 and ID card 1234 give
        // ...readPicture?user.id=u1&perIdcard=1234&token=T, where T is the saved token or an empty
        // string when none is stored.
        String url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id=" +
                lists.get(position).getUser().getId() + "&perIdcard=" + lists.get(position).getPerIdcard()+"&token="+preferences.get(SharedPreferencesName.TOKEN,"");
        Glide.with(context).load(url).into(holder.img);
        holder.name.setText(lists.get(position).getPerName());
        holder.profession.setText(lists.get(position).getPerWork());
        holder.newattendance.setText(lists.get(position).getLatelyTimes());
        // Rows bound while no callback is set get no listener; the position passed to onClick is
        // the one captured when the row was bound.
        if (myClick!=null){
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myClick.onClick(position);
                        }
                    });

        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Looks up the four child views once per inflated row, so binding only sets their contents.
     */
    class MyView1Holder extends RecyclerView.ViewHolder{
       TextView name,profession,newattendance;
        ImageView  img;
        public MyView1Holder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.attendance_item_name_tv);
            profession=itemView.findViewById(R.id.attendance_item_profession_tv);
            newattendance=itemView.findViewById(R.id.attendance_item_newattendance_tv);
            img=itemView.findViewById(R.id.attendance_item_img);

        }
    }

    /**
     * Position callback; the field and accessors in this adapter take RaiseAdapter.MyClick rather
     * than this interface.
     */
    public interface MyClick{
        void onClick(int position);
    }

    public RaiseAdapter.MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(RaiseAdapter.MyClick myClick) {
        this.myClick = myClick;
    }
}
