/*
 * Lists floors in a RecyclerView, with a fixed header row at position 0 followed by one row per
 * FloorInfoBean, so the count is the list size plus one. Each row view uses the adapter as both
 * its click and long-click listener. Binding stores the adapter position in the view's tag, and
 * the handlers pass that position, header included, to the callbacks set through the two setters.
 * setFloorInfoList only swaps the list reference and does not notify the RecyclerView itself.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.FloorInfoBean;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class MainViewFloorRecyCleAdapter extends RecyclerView.Adapter<MainViewFloorRecyCleAdapter.ViewHolder>
implements  View.OnClickListener,View.OnLongClickListener{
    private RecycleViewLisitenter.onItemLongClickListener onLongItem;
    private RecycleViewLisitenter.onItemClickListener onItem;
    /**
     * The constructor and setFloorInfoList replace this list, and each data row reads entry
     * position minus one.
     */
    private List<FloorInfoBean> floorInfoList = new ArrayList<>();

    public MainViewFloorRecyCleAdapter(List<FloorInfoBean> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    public void setOnItemLongClickLisitenter(RecycleViewLisitenter.onItemLongClickListener onLongItem){
        this.onLongItem = onLongItem;
    }

    public void setOnItemClickLisitenter(RecycleViewLisitenter.onItemClickListener onItem){
        this.onItem = onItem;
    }

    /**
     * Swaps the list reference only; rows already bound keep their text until they are bound
     * again.
     */
    public void setFloorInfoList(List<FloorInfoBean> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_floor_item, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The tag is set for the header too, so callbacks receive 0 for it, and each data position
        // is one more than its list index.
        holder.itemView.setTag(position);
        // Position 0 is the header row; data rows are shifted by one
        if (position != 0) {
            // Example: position 3 shows floorInfoList entry 2, with # appended to its floor value.
            holder.floor.setText(floorInfoList.get(position - 1).getFloor() + "#");
            holder.qualified.setText(floorInfoList.get(position-1).getQualified());
            // The green tint is applied only in the data-row branch.
            holder.qualified.setTextColor(Color.parseColor("#A9E558"));
            holder.sum.setText(floorInfoList.get(position-1).getSum());
            holder.item_right.setVisibility(View.VISIBLE);
        } else {
            holder.floor.setText("楼层");
            holder.qualified.setText("合格率");
            holder.sum.setText("合格数");
            // INVISIBLE hides the arrow but keeps its layout space in the header row.
            holder.item_right.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        if (onItem != null) {
            onItem.onItemClick(v, (int)v.getTag());
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if(onLongItem != null)
        {
            onLongItem.onItemLongClick(v,(int)v.getTag());
        }
        // Returning true consumes the long press, so the click listener is not fired for it as
        // well.
        return true;
    }
    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows the header.
        return floorInfoList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView qualified;
        TextView sum;
        TextView floor;
        ImageView item_right;

        public ViewHolder(View itemView) {
            super(itemView);
            qualified = (TextView) itemView.findViewById(R.id.qualified);
            sum = (TextView) itemView.findViewById(R.id.sum);
            floor = (TextView) itemView.findViewById(R.id.floor);
            item_right = (ImageView) itemView.findViewById(R.id.item_right);
        }
    }
}
