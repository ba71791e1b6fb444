/*
 * Shows the chosen recipients of a new notice in one row, each as a head icon and name, followed
 * by a final add cell. Every cell, the add cell included, reports its position through
 * MyClick.onClick, and a position equal to the list size means add. The list starts empty, and
 * setLists swaps in the caller's list and redraws.
 */
package com.example.administrator.modules.Application.appModule.Notice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_infoList;
import com.example.administrator.modules.R;

import java.util.ArrayList;

/**
 * 新增公告的接收人横向列表，最后一格是“添加”
 */
public class NewNoticePeopleRecyAdapter extends RecyclerView.Adapter<NewNoticePeopleRecyAdapter.MyViewHolder> {

    Context context;
    ArrayList<Notice_infoList> lists;
    LayoutInflater layoutInflater;
    private MyClick myClick;

    public NewNoticePeopleRecyAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<Notice_infoList> getLists() {
        return lists;
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear only after another notify call.
     */
    public void setLists(ArrayList<Notice_infoList> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.new_notice_people_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //最后一格是添加
        if (position < lists.size()) {
            holder.img.setImageResource(R.mipmap.notice_people_head);
            holder.tv.setText(lists.get(position).getName());
        } else {
            holder.img.setImageResource(R.mipmap.notice_people_add);
            holder.tv.setText("添加");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClick != null) {
                    // Reports the position captured when this cell was bound.
                    myClick.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add button, so the count is at least 1 even with no recipients.
        return lists.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.new_notice_people_item_img);
            tv = (TextView) itemView.findViewById(R.id.new_notice_people_item_tv);
        }
    }

    public interface MyClick {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
