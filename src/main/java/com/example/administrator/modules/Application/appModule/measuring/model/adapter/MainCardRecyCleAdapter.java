/*
 * Binds one card per measuring_card List element: the name, the leader after a label, and a met or
 * not-met status with a matching color. Clicks go through this adapter, which passes the clicked
 * card's position to the listener set by setOnItem.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_card.List;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;

/**
 * 某一楼层的测量项卡片
 */
public class MainCardRecyCleAdapter extends RecyclerView.Adapter<MainCardRecyCleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The list is held as given, not copied. Null is allowed and shows no cards.
     */
    private java.util.List<List> list;
    private RecycleViewLisitenter.onItemClickListener onItem;

    public MainCardRecyCleAdapter(java.util.List<List> list) {
        this.list = list;
    }

    public void setOnItem(RecycleViewLisitenter.onItemClickListener onItem) {
        this.onItem = onItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.measuring_card_item, parent, false);
        // One listener serves every row and is set when the row is created. The row's current
        // position is read from its tag at click time.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is stored on every bind, so a recycled view reports the position it shows now.
        // onClick casts it back to int.
        holder.itemView.setTag(position);
        List item = list.get(position);
        holder.name.setText(item.getName());
        holder.leader.setText("负责人 : " + item.getLeader());
        // Only the string "0" counts as met. Null or any other value shows 未达标.
        boolean standard = "0".equals(item.getStatus());
        holder.status.setText(standard ? "达标" : "未达标");
        holder.status.setTextColor(Color.parseColor(standard ? "#8BC948" : "#F56C6C"));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that happen before setOnItem is called are ignored.
        if (onItem != null) {
            onItem.onItemClick(v, (int) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView status;
        TextView leader;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.card_name);
            status = (TextView) itemView.findViewById(R.id.card_status);
            leader = (TextView) itemView.findViewById(R.id.card_leader);
        }
    }
}
