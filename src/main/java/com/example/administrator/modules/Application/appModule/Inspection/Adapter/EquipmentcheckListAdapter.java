/*
 * Adapts a list of SecInfo items to a list widget using the view-holder pattern. The row count
 * follows the list given to setList, which also triggers a refresh. Every row shows the same fixed
 * notice text and warning icon, whatever item is at its position.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class EquipmentcheckListAdapter extends BaseAdapter {
    Context context;
    List<SecInfo> list;

    /**
     * Starts with an empty list, so getCount returns 0 until setList is called.
     */
    public EquipmentcheckListAdapter(Context Context){
        this.context=Context;
        list=new ArrayList<>();
    }

    public List<SecInfo> getList() {
        return list;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show up on the next
     * refresh. The list must not be null, since getCount reads its size.
     */
    public void setList(List<SecInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        Log.e("tttttttttt","TTTTTTT111="+list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so lookups by id happen only
        // when a row is first inflated.
        if (convertView==null){
            holder=new ViewHolder();
            Log.e("tttttttttt","TTTTTTT2222=");
            convertView= LayoutInflater.from(context).inflate(R.layout.inspection_statistic_list_item,null);
            holder.name=(TextView) convertView.findViewById(R.id.inspection_statistic_list_item_powerbox_checktime_tv);
            holder.img=(ImageView) convertView.findViewById(R.id.inspection_statistic_list_item_img);
            convertView.setTag(holder);
        }else {
            Log.e("tttttttttt","TTTTTTT=");
            holder = (EquipmentcheckListAdapter.ViewHolder) convertView.getTag();
        }
        // Text and icon are set again on every bind, including recycled rows, and neither depends
        // on position.
        holder.name.setText("需要提交书面整改报告");
        holder.img.setBackground(context.getResources().getDrawable(R.mipmap.yujing));

        return convertView;
    }


    public static class ViewHolder{
        TextView name;
        ImageView img;
    }
    public interface MyClick{
        void onClick(int p);
    }
}
