/*
 * ListView adapter for choosing one User from a list, with each row showing a check box, an avatar
 * and a name. A row's check state comes from the User's clear flag. Tapping a row clears the flag
 * on every User, sets it on the tapped one and redraws, so after a tap exactly one User is
 * flagged. Views are reused through a tagged holder. A HashSet of strings is reloaded from
 * AddContacts on each row bind.
 */
package com.example.administrator.modules.Application.appModule.quality.Adapter;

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
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.quality.Util.AddContacts;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectPeopleAdapter extends BaseAdapter {
    private Context context;
    private List<User> list;
    private LayoutInflater layoutInflater;

    /**
     * Holds the strings loaded by AddContacts.LoadMsg. getView reassigns it on every row, so a
     * value set through setSet lasts only until the next bind.
     */
    HashSet<String> set;

    public SelectPeopleAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
        set = new HashSet<>();
    }

    public List<User> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself and redraws. An empty list shows no rows.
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyviewHolder vh;

        if (view == null) {
            vh = new MyviewHolder();
            view = layoutInflater.inflate(R.layout.select_people_item, null);
            vh.cb = (CheckBox) view.findViewById(R.id.select_people_item_check);
            vh.img = (ImageView) view.findViewById(R.id.select_people_item_icon_img);
            vh.name_tv = (TextView) view.findViewById(R.id.select_people_item_name_tv);
            vh.rl = (RelativeLayout) view.findViewById(R.id.select_people_item_rl);
            view.setTag(vh);
        } else {
            vh = (MyviewHolder) view.getTag();

        }

        // The loaded value is cast to HashSet, so LoadMsg must return a HashSet or this line
        // throws ClassCastException.
        set = (HashSet<String>) AddContacts.LoadMsg(context);


        vh.cb.setTag(position);
        // The check box is driven from the model flag on each bind, so a recycled row never keeps
        // a stale checked state.
        vh.cb.setChecked(list.get(position).isClear());
        Log.e("aaaaaaaa", "state=" + list.get(position).isClear());

        Glide.with(context).load(R.mipmap.nantouxiang).into(vh.img);
        vh.name_tv.setText(list.get(position).getName());

        final MyviewHolder finalVh = vh;
        // single selection: clear every entry, then mark the tapped one
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flags are cleared on the Users themselves, not only on visible rows. Off-screen
                // rows therefore also come back unchecked when they are bound.
                for (int i = 0; i < getList().size(); i++) {
                    finalVh.cb.setChecked(false);
                    getList().get(i).setClear(false);
                }

                getList().get(position).setClear(true);
                finalVh.cb.setChecked(true);

                // Rebinding every visible row pulls the new flags into their check boxes.
                notifyDataSetChanged();


            }
        });

        return view;
    }

    public static class MyviewHolder {
        TextView name_tv;
        ImageView img;
        CheckBox cb;
        RelativeLayout rl;
    }
}
