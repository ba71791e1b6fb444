/*
 * Adapts a list of SecReply items to rows, each showing "replier回复replied:" and then the reply
 * content. Rows are recycled through ViewHolder, so findViewById runs only when a row is first
 * inflated.
 */
package com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.util.SecReply;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptertwoComment extends BaseAdapter {
    List<SecReply> list = new ArrayList<>();
    Context context;

    public AdaptertwoComment(Context c, List<SecReply> list) {
        super();
        this.context = c;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // after notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();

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
        // Uses the position as the id, so an id does not stay with its item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_two_comment, null);
            holder.comment_name = (TextView) view.findViewById(R.id.comment_two_name);
            holder.comment_content = (TextView) view.findViewById(R.id.comment_two_content);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }
        // Logs both users at error level on every bind.
        Log.e("bbbbbbbbbb", "bbbbbbbbb=" + list.get(i).getByReplyId());
        Log.e("bbbbbbbbbb", "bbbbbbbbb=" + list.get(i).getReplyId());
        // With replier name A and replied-to name B, the label reads "A回复B:".
        holder.comment_name.setText(list.get(i).getReplyId().getName() + "回复" + list.get(i).getByReplyId().getName() + ":");

        holder.comment_content.setText(list.get(i).getContent());

        return view;
    }

    public static class ViewHolder {
        TextView comment_name;
        TextView comment_content;
    }

}
