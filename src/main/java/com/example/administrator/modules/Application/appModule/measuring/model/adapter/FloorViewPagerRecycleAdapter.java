/*
 * Binds one ItemFloorInfoBean into a RecyclerView. Each entry of bean.getData().getList() becomes
 * a floor_pager_item row showing its number and three measured values: vertical, section and
 * flatness. The three standard values belong to the whole data block, so they are repeated in
 * every row's headings. The bean is set once in the constructor and read again on each bind and
 * count, and the holder caches the seven TextViews so binding only sets text.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.ItemFloorInfoBean;
import com.example.administrator.modules.R;

public class FloorViewPagerRecycleAdapter extends RecyclerView.Adapter<FloorViewPagerRecycleAdapter.ViewHolder> {
    /**
     * Read on every bind and count, so the row count follows whatever list the bean holds at that
     * time.
     */
    private ItemFloorInfoBean bean;

    public FloorViewPagerRecycleAdapter(ItemFloorInfoBean bean) {
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floor_pager_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the data list directly, so rows follow list order with no header
        // offset.
        holder.headName.setText(bean.getData().getList().get(position).getNumber());
        holder.vertical.setText(bean.getData().getList().get(position).getVertical());
        holder.section.setText(bean.getData().getList().get(position).getSection());
        holder.flatness.setText(bean.getData().getList().get(position).getFlatness());
        // The standard labels come from the data object rather than the list entry, so every row
        // shows the same three standards.
        holder.vertical_standard.setText("垂直度 (国家标准 : " + bean.getData().getVertical() + ")");
        holder.flatness_standard.setText("平整度 (国家标准 : " + bean.getData().getFlatness() + ")");
        holder.section_standard.setText("截面尺寸(国家标准 : " + bean.getData().getSection() + ")");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and no entry is read.
        return bean.getData().getList() != null ? bean.getData().getList().size() : 0;
    }

    /**
     * Looks up the seven label views once per inflated row, so binding only sets their text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView headName;
        private TextView vertical_standard;
        private TextView flatness_standard;
        private TextView section_standard;
        private TextView vertical;
        private TextView flatness;
        private TextView section;

        public ViewHolder(View itemView) {
            super(itemView);
            headName = (TextView) itemView.findViewById(R.id.head_name);
            vertical_standard = (TextView) itemView.findViewById(R.id.vertical_text_standard);
            flatness_standard = (TextView) itemView.findViewById(R.id.flatness_text_standard);
            section_standard = (TextView) itemView.findViewById(R.id.section_text_standard);
            vertical = (TextView) itemView.findViewById(R.id.vertical_text);
            flatness = (TextView) itemView.findViewById(R.id.flatness_text);
            section = (TextView) itemView.findViewById(R.id.section_text);
        }
    }
}
