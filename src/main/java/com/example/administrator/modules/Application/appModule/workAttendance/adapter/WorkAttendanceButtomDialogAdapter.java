/*
 * Fills a RecyclerView with one text row per string and hides the divider under the last row. Each
 * bind stores the row position in the item view's tag and sets the adapter itself as click
 * listener. onClick then reads the position back and passes it to the OnItemDialogClickListener.
 * Binding row 0 also hands its TextView to the OnFirstButtonListener, if one is set.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.R;

import java.util.List;

/**
 * 底部dialog的adappter
 */

public class WorkAttendanceButtomDialogAdapter extends RecyclerView.Adapter<WorkAttendanceButtomDialogAdapter.ViewHolder> implements View.OnClickListener {

    private List<String> list;
    private Context context;
    private OnFirstButtonListener onFirstButtonListener;

    public OnFirstButtonListener getOnFirstButtonListener() {
        return onFirstButtonListener;
    }

    public void setOnFirstButtonListener(OnFirstButtonListener onFirstButtonListener) {
        this.onFirstButtonListener = onFirstButtonListener;
    }

   public WorkAttendanceButtomDialogAdapter(Context context, List list){
        this.context=context;
        this.list=list;
    }

    /**
     * Only swaps the reference; no notify call is made here.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.content.setText(list.get(position));
        // Runs on every bind of position 0, so the listener can be called again whenever that row
        // is rebound.
        if (position==0&&onFirstButtonListener!=null){
            onFirstButtonListener.firstButton(holder.content);
        }
        // With three items, positions 0 and 1 show the divider and position 2 hides it. INVISIBLE
        // keeps the divider's space in the layout.
        if (position==list.size()-1){
            holder.cutOffRule.setVisibility(View.INVISIBLE);
        } else {
            holder.cutOffRule.setVisibility(View.VISIBLE);
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.buttom_dialog_work_attemdamce_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.content= (TextView) v.findViewById(R.id.work_buttom_dialog_content);
        holder.cutOffRule=v.findViewById(R.id.work_buttom_dialog_cut_off_rule);
        return holder;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        View cutOffRule;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * 创建一个回调接口
     */
    public interface OnItemDialogClickListener {
        public void onItemLongClick(View view, int position);
    }
    private OnItemDialogClickListener onItem;
    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取position
        int position = (int) v.getTag();
        if (onItem != null) {
            onItem.onItemLongClick(v, position);
        }
    }
    //提供set方法供Activity调用
    public void setOnItemClickLisitenter(OnItemDialogClickListener OnItemDialogClickListener) {
        this.onItem = OnItemDialogClickListener;
    }
    /**
     * 创建第一个button的回调接口
     */
    public interface OnFirstButtonListener{
        public void  firstButton(View view);
    }
}
