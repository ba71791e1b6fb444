/*
 * A RecyclerView adapter that shows the checked LinkBeans as person tiles followed by one trailing
 * add slot. getItemCount reserves that extra slot, and onBindViewHolder treats position ==
 * nameList.size() (or any position when the list is null) as the add slot. Unchecked beans stay in
 * the list but are collapsed to zero size. Tapping a person tile unchecks it in place. The add
 * image sends its position to the registered onItem listener through this class's onClick.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.LinkBean;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> implements View.OnClickListener {
    private List<LinkBean> nameList;
    /**
     * Called from onClick when the add image is tapped. It must be set before then, because
     * onClick calls it without a null check.
     */
    private RecycleViewLisitenter.onItemClickListener onItem;

    public void setNameList(List<LinkBean> nameList) {
        this.nameList = nameList;
    }

    public PeopleAdapter(List<LinkBean> nameList) {
        this.nameList = nameList;
    }

    @Override
    public PeopleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.people_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    public void setOnItem(RecycleViewLisitenter.onItemClickListener onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The tags carry the adapter position so the shared onClick can tell which slot was
        // tapped.
        holder.add.setTag(position);
        holder.head.setTag(position);
        Log.e(PeopleAdapter.class.getSimpleName() + "--->", "onBindViewHolder: ");
        // The condition is true only for a person row. For 3 beans, positions 0–2 are people and
        // position 3 is the add slot.
        if (nameList != null && nameList.size() + 1 != position + 1) {
            Log.e("isChecked", nameList.get(position).isChecked() + "");
            if (nameList.get(position).isChecked()) {
                Log.e(PeopleAdapter.class.getSimpleName() + "--->", nameList.get(position).isChecked() + "");
                holder.setVisibility(true);
                // Every part is made visible again because this holder may have been used for the
                // add slot or a collapsed row. The add image becomes INVISIBLE, so it keeps its
                // space but is not drawn.
                holder.widget_icon.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.VISIBLE);
                holder.head.setVisibility(View.VISIBLE);
                holder.add.setVisibility(View.INVISIBLE);
                holder.name.setText(nameList.get(position).getName());
                // A tap changes the bean and collapses this holder directly, without notifying the
                // adapter.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nameList.get(position).setChecked(false);
                        holder.setVisibility(false);
                    }
                });
            } else {
                // Unchecked beans are collapsed to 0x0 instead of removed, so positions still
                // match nameList indexes.
                holder.setVisibility(false);
            }
        } else {
            // A recycled holder may come from a person row: show the add slot again and drop
            // that row's name and click.
            holder.setVisibility(true);
            holder.add.setVisibility(View.VISIBLE);
            holder.name.setText("");
            holder.itemView.setOnClickListener(null);
            // The tap is routed to this adapter's onClick, which dispatches by view id.
            holder.add.setOnClickListener(this);
        }


    }

    @Override
    public int getItemCount() {
        // There is always at least one item, the add slot, even when the list is null or empty.
        return (nameList == null || nameList.size() == 0) ? 1 : nameList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView add;
        ImageView head;
        TextView name;
        RelativeLayout widget_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            add = (ImageView) itemView.findViewById(R.id.add_people);
            head = (ImageView) itemView.findViewById(R.id.people_head);
            name = (TextView) itemView.findViewById(R.id.name);
            widget_icon = (RelativeLayout) itemView.findViewById(R.id.widget_icon_rl);
        }

        public void setVisibility(boolean show) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (show) {
                //如果需要显示
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // 如果需要隐藏
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    @Override
    public void onClick(View view) {

        // The dispatch uses view ids. Both cases read the position stored in the view's tag during
        // binding.
        switch (view.getId()) {

            case R.id.add_people:
                // The add slot's tag is its position, which equals nameList.size(), or 0 when the
                // list is null or empty.
                onItem.onItemClick(view, (int) view.getTag());
                break;
            case R.id.people_head:
                remove((Integer) view.getTag());
                break;
        }

    }

    /**
     * The bean stays in nameList and is only unchecked, so the row stays and is rebound
     * collapsed.
     */
    public void remove(int position) {

        nameList.get(position).setChecked(false);
        notifyItemChanged(position);
    }

}
