/*
 * Lists users in a ListView, each row showing a checkbox, a fixed avatar and the name, and keeps
 * one selected user through each User's clear flag. getView reuses rows through a holder stored as
 * the view tag and sets the checkbox from isClear(). Tapping a row clears every user's flag, sets
 * the tapped user's flag and calls notifyDataSetChanged, so every row rebinds from the flags. The
 * set field is replaced on each bind with the value AddContacts.LoadMsg returns for the context.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Adapter;

import android.content.Context;
import android.util.Log;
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

public class SelectPeopleAdapter extends BaseAdapter {
    private List<User> list;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Exposed through getSet and setSet, but getView overwrites it each time a row is drawn.
     */
    HashSet<String> set;

    public SelectPeopleAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
        set = new HashSet<>();
    }


    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {

        this.list = list;
        // Notifies right away, so the ListView rebinds to the new list without a separate call.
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
        // The id is simply the position, so ids do not stay with a user when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyviewHolder vh;
        // A new row builds its holder once; a recycled row reads it back from the tag instead of
        // repeating the findViewById lookups.
        if (convertView == null) {
            vh = new MyviewHolder();
            convertView = layoutInflater.inflate(R.layout.select_people_item, null);
            vh.cb = convertView.findViewById(R.id.select_people_item_check);
            vh.img = convertView.findViewById(R.id.select_people_item_icon_img);
            vh.name_tv = convertView.findViewById(R.id.select_people_item_name_tv);
            vh.rl = convertView.findViewById(R.id.select_people_item_rl);
            convertView.setTag(vh);
        } else {
            vh = (MyviewHolder) convertView.getTag();
        }
        // Whatever setSet stored is discarded here once a row is drawn.
        set = (HashSet) AddContacts.LoadMsg(context);
        vh.cb.setTag(position);
        // The checkbox follows the model flag and not the view, because a recycled row may still
        // show another user's state.
        vh.cb.setChecked(getList().get(position).isClear());
        Log.e("aaaaaaaa","state="+getList().get(position).isClear());
        Glide.with(context).load(R.mipmap.nantouxiang).into(vh.img);
        vh.name_tv.setText(getList().get(position).getName());
        final MyviewHolder finalVh = vh;
        // Single selection: clear every entry, then mark the tapped one
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<getList().size();i++){
                    finalVh.cb.setChecked(false);
                    getList().get(i).setClear(false);
                }
                // With three users and user 1 tapped, the loop sets all three flags false, then
                // user 1 becomes true, and the redraw shows rows 0 and 2 unchecked.
                getList().get(position).setClear(true);
                finalVh.cb.setChecked(true);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up only when the row is first inflated.
     */
    public static class MyviewHolder {
        CheckBox cb;
        ImageView img;
        TextView name_tv;
        RelativeLayout rl;
    }
}
