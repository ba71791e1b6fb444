/*
 * First step of choosing recipients: lists units by name and reports a tapped row's position
 * through MyClick.onClick, so the caller can open that unit's groups. The list starts empty, and
 * setLists replaces it with the caller's list and redraws.
 */
package com.example.administrator.modules.Application.appModule.Notice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Notice.Bean.FragPeople;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择接收人第一步：单位列表，点击一行进入该单位的分组
 */
public class NoticePeopleRecyAdapter extends RecyclerView.Adapter<NoticePeopleRecyAdapter.MyViewHolder> {

    Context context;
    List<FragPeople> lists;
    LayoutInflater layoutInflater;
    private MyClick myClick;

    public NoticePeopleRecyAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<FragPeople> getLists() {
        return lists;
    }

    /**
     * A null list is accepted here because getItemCount treats it as empty.
     */
    public void setLists(List<FragPeople> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.notice_people_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.name_tv.setText(lists.get(position).getOfficesName());
        // Taps are taken from the row's item_rl layout, and the position reported is the one
        // captured at bind time.
        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClick != null) {
                    myClick.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed in through setLists.
        return lists == null ? 0 : lists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_rl;
        TextView name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.notice_people_item_rl);
            name_tv = (TextView) itemView.findViewById(R.id.notice_people_item_name_tv);
        }
    }

    public interface MyClick {
        void onClick(int position);

        void onLongClick(int position);
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
