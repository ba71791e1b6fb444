/*
 * RecyclerView adapter that shows one roster_item row per ZhgdDeviceRecord: a Glide-loaded photo,
 * the person's name and their work type. The photo URL is built from the record's user id, its
 * ID-card field and the stored token. An optional MyClick callback receives the clicked row's
 * adapter position.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Roster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RosterAdapter extends RecyclerView.Adapter<RosterAdapter.MyView1Holder> {
    Context context;
    /**
     * Starts empty, so getItemCount is 0 before any list is supplied.
     */
    List<ZhgdDeviceRecord> lists=new ArrayList<>();
    String url;
    LayoutInflater layoutInflater;
    SharedPreferencesHelper preferences;

    public List<ZhgdDeviceRecord> getLists() {
        return lists;
    }

    /**
     * Replaces the list that backs the rows.
     */
    public void setLists(List<ZhgdDeviceRecord> lists) {
        this.notifyDataSetChanged();
        this.lists = lists;
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller has to trigger a
     * refresh.
     */
    public void getLists(List<ZhgdDeviceRecord> lists) {
        this.lists = lists;
    }

    public RosterAdapter(Context context) {
        this.context=context;
        preferences = SharedPreferencesHelper.getInstance(context);
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyView1Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row's root layout parameters from the XML are not
        // applied.
        View view = layoutInflater.inflate(R.layout.roster_item, null);
        MyView1Holder mv = new MyView1Holder(view); //创建ViewHolder
        return mv;

    }

    @Override
    public void onBindViewHolder(MyView1Holder holder, final int position) {
        // The URL is rebuilt on every bind. It puts the user id, the ID card and the token from
        // preferences into the query string, with no encoding.
        url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id=" + lists.get(position).getUser().getId()+"&perIdcard="+lists.get(position).getPerIdcard()+"&token="+preferences.get(SharedPreferencesName.TOKEN, "");
        Glide.with(context).load(url).into(holder.img);
        holder.name.setText(lists.get(position).getPerName());
        Log.e("aaaaaaaaa","bbbbbbbb="+lists.get(position).getPerPersontype());
        holder.profession.setText(lists.get(position).getPerWork());
        // The listener is attached only if myClick is set when the row is bound. Rows bound before
        // setMyClick get no listener until they are bound again.
        if(myClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not a position looked up at
                    // click time.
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
     * Caches the three row views so binding does not repeat findViewById.
     */
    class MyView1Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView profession;
        ImageView img;
        public MyView1Holder(View view) {
            super(view);
            name = view.findViewById(R.id.roster_item_name_tv);
            profession = view.findViewById(R.id.roster_item_profession_tv);
            img = view.findViewById(R.id.roster_item_img);
        }
    }

    public interface MyClick{
        public void onClick(int position);
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    /**
     * Null until setMyClick is called, and null means rows are not clickable.
     */
    private MyClick myClick;


}
