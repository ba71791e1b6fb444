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
 * 底部列表对话框（CustomDialog）的选项：每行一个文字，点击时把位置交给监听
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.text.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDialogClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.dialog_recy_item_tv);
        }
    }
}
