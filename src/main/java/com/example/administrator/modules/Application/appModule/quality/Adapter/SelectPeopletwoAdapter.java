/*
 * Binds a list of User objects to list rows: each row has a checkbox, a fixed avatar image and the
 * user's name. The checkbox mirrors each user's isClear flag. Tapping a row flips that flag on the
 * User object itself, so a caller that hands over a list through setList can read the selections
 * back from that same list. A HashSet of strings is also held; setSet can replace it, and it is
 * overwritten with AddContacts.LoadMsg's result every time a row is bound.
 */
package com.example.administrator.modules.Application.appModule.quality.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.Inspection.Util.AddContacts;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectPeopletwoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<User> list;

    HashSet<String> set;
    public SelectPeopletwoAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
        set=new HashSet<>();
    }

    public List<User> getList() {
        return list;
    }

    /**
     * Only the reference is stored, so later row taps change the caller's own User objects;
     * notifyDataSetChanged then redraws every row from the new list.
     */
    public void setList(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public HashSet<String> getSet() {
        return set;
    }

    public void setSet(HashSet<String> set) {
        this.set = set;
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
        // The id is just the position, so ids do not stay tied to a user across setList calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyviewHolder vh;
        // A new row inflates the layout once and caches its four child views in the tag. A
        // recycled row reuses them, so every field below must be set again for the new position.
        if(convertView==null){
            vh=new MyviewHolder();
            convertView = layoutInflater.inflate(R.layout.select_people_item,null);
            vh.cb=convertView.findViewById(R.id.select_people_item_check);
            vh.img=convertView.findViewById(R.id.select_people_item_icon_img);
            vh.name_tv=convertView.findViewById(R.id.select_people_item_name_tv);
            vh.rl=convertView.findViewById(R.id.select_people_item_rl);
            convertView.setTag(vh);
        }else{
            vh=(MyviewHolder) convertView.getTag();
        }
        // This replaces any set passed to setSet. The cast needs LoadMsg to return a HashSet at
        // runtime, or a ClassCastException is thrown.
        set= (HashSet<String>) AddContacts.LoadMsg(context);
        vh.cb.setTag(position);
        // The checked state is always set from the data, because a recycled row still shows the
        // previous position's checkbox state.
        if(list.get(position).isClear()){
            vh.cb.setChecked(true);
        }else{
            vh.cb.setChecked(false);
        }
        Glide.with(context).load(R.mipmap.nantouxiang).into(vh.img);
        vh.name_tv.setText(list.get(position).getName());
        // Tapping the row toggles the selection state of this user
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so a recycled row always toggles its
                // current position. The model and the checkbox are updated directly, without a
                // notifyDataSetChanged.
                if(list.get(position).isClear()){
                    list.get(position).setClear(false);
                    vh.cb.setChecked(false);
                }else{
                    list.get(position).setClear(true);
                    vh.cb.setChecked(true);
                }
            }
        });
        return convertView;
    }


    public static class MyviewHolder{
        CheckBox cb;
        ImageView img;
        TextView name_tv;
        RelativeLayout rl;
    }
}
