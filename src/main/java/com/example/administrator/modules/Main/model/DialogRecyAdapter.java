/*
 * Shows each string of a list as a row of the dialog_recy_item layout and reports row clicks to an
 * optional listener. The adapter holds the caller's list by reference, so changes to it appear
 * only after the caller notifies the adapter.
 */
package com.example.administrator.modules.Main.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.DialogRecycleViewListener;
import com.example.administrator.modules.R;

import java.util.List;

/**
 * 底部dialog的选项列表适配器
 */
public class DialogRecyAdapter extends RecyclerView.Adapter<DialogRecyAdapter.ViewHolder> {
    private List<String> mData;
    private DialogRecycleViewListener.onItemDialogClickListener listener;

    public DialogRecyAdapter(List<String> mData) {
        this.mData = mData;
    }

    public void setOnItemClickLisitenter(DialogRecycleViewListener.onItemDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_recy_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.content.setText(mData.get(position));
        // A new listener is set on each bind and replaces the one left from the view's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at click time instead of capturing position, so it stays
                    // correct after items move. RecyclerView can return NO_POSITION (-1) here
                    // while a layout is pending.
                    listener.onItemDialogClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            // Looks up the TextView once per holder, so binding does not search the view tree.
            content = (TextView) itemView.findViewById(R.id.dialog_recy_item_tv);
        }
    }
}
