/*
 * Third step of choosing recipients: lists one group's people, each with a radio button that
 * mirrors that person's checked flag. Tapping a row flips the button and writes the new state into
 * the Notice_infoList. Because of that, the selection lives in the shared data and survives view
 * recycling, and the caller reads the result back through getLists.
 */
package com.example.administrator.modules.Application.appModule.Notice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.CheckRadioButton;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_infoList;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择接收人第三步：一个分组的人员，点击一行选中或取消
 */
public class NoticePeopleRecythreeAdapter extends RecyclerView.Adapter<NoticePeopleRecythreeAdapter.MyViewHolder> {

    Context context;
    List<Notice_infoList> lists;
    LayoutInflater layoutInflater;

    public NoticePeopleRecythreeAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<Notice_infoList> getLists() {
        return lists;
    }

    public void setLists(List<Notice_infoList> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.notice_threepeople_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.name_tv.setText(lists.get(position).getName());
        // The button ignores its own taps, so its state changes only through the row handler,
        // which also updates the bean.
        holder.radioButton.setClickable(false);
        // Setting the state from the bean on every bind stops a recycled holder from showing the
        // previous row's selection.
        holder.radioButton.setChecked(lists.get(position).isChecked());
        //选中
        holder.item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the button, which matches the bean because binding sets it and each tap
                // updates both; e.g. unchecked becomes true on one tap and false on the next.
                boolean checked = !holder.radioButton.isChecked();
                holder.radioButton.setChecked(checked);
                lists.get(position).setChecked(checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_rl;
        CheckRadioButton radioButton;
        TextView name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.notice_threepeople_item_rl);
            radioButton = (CheckRadioButton) itemView.findViewById(R.id.notice_threepeople_item_pull_down);
            name_tv = (TextView) itemView.findViewById(R.id.notice_threepeople_item_name_tv);
        }
    }
}
