/*
 * Shows phone contacts in a ListView, one row with name and phone, and shows a letter header only
 * on the first contact of each letter group. Grouping compares each contact with the one before
 * it, so the list must already be sorted, for example with Collections.sort using
 * Contact.compareTo. Otherwise, the same letter can appear as a header more than once.
 */
package com.example.administrator.modules.Linkman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.R;

import java.util.List;

/**
 * 手机通讯录列表适配器，同一首字母的第一条显示字母
 */
public class ContactSortAdapter extends BaseAdapter {
    private Context mContext;
    private List<Contact> list;

    public ContactSortAdapter(Context mContext, List<Contact> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. The header visibility is set on every call, so a reused row
        // never keeps a stale header.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.linkman_list_item, parent, false);
        }
        Contact contact = list.get(position);
        // No holder is cached, so the three views are looked up on every call.
        TextView initial = (TextView) convertView.findViewById(R.id.linkman_list_initial);
        TextView name = (TextView) convertView.findViewById(R.id.linkman_list_name);
        TextView phone = (TextView) convertView.findViewById(R.id.linkman_list_phone);
        // 该首字母第一次出现时显示字母
        if (position == 0 || !contact.getFirstLetter().equals(list.get(position - 1).getFirstLetter())) {
            initial.setVisibility(View.VISIBLE);
            // First letters are stored lowercase and shown upper case here; "#" is unchanged.
            initial.setText(contact.getFirstLetter().toUpperCase());
        } else {
            initial.setVisibility(View.GONE);
        }
        name.setText(contact.getName());
        phone.setText(contact.getPhone());
        return convertView;
    }
}
