/*
 * Shows Fragment_Data records as rows, each built from the item_data layout, with car number,
 * sending unit and three weights in grey text. The list is held by reference and can be swapped
 * with setmListData; getView reuses recycled rows through a ViewHolder stored as the row's tag.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.Fragment_Data;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until a list is set; getView always reads from whichever list
     * is current.
     */
    List<Fragment_Data> mListData;
    Context context;

    public DataAdapter(Context context){
        this.context=context;
        mListData=new ArrayList<>();
    }

    public List<Fragment_Data> getmListData() {
        return mListData;
    }

    /**
     * Keeps the given reference without copying and sends no change notification, so the caller
     * must trigger the refresh.
     */
    public void setmListData(List<Fragment_Data> mListData) {
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a record if the list order changes.
        return position;
    }

    class ViewHolder {
        TextView tvData,tvData1,tvData2,tvData3,tvData4;
        LinearLayout linContent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row; otherwise the holder saved with
        // setTag is reused and no view lookups run.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params on the root of item_data are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_data,  null);

            //这里用一个findViewbyid,避免了每次都去查找，提高了反复利用性
            holder.tvData = (TextView) convertView.findViewById(R.id.tv_data_item);
            holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data_item1);
            holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_data_item2);
            holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_data_item3);
            holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_data_item4);
            holder.linContent = (LinearLayout) convertView.findViewById(R.id.lin_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvData.setText(mListData.get(position).getCarNumber());
        holder.tvData1.setText(mListData.get(position).getSendUnit());
        // Concatenating with "" turns the weight into text, so setText receives a CharSequence.
        holder.tvData2.setText(""+mListData.get(position).getGrossWeight());
        holder.tvData3.setText(""+mListData.get(position).getSuttleWeight());
        holder.tvData4.setText(""+mListData.get(position).getSkinWeight());

        // 为所有的文本框设置颜色
        holder.tvData.setTextColor(Color.parseColor("#5c5c5c"));
        holder.tvData1.setTextColor(Color.parseColor("#5c5c5c"));
        holder.tvData2.setTextColor(Color.parseColor("#5c5c5c"));
        holder.tvData3.setTextColor(Color.parseColor("#5c5c5c"));
        holder.tvData4.setTextColor(Color.parseColor("#5c5c5c"));


        return convertView;
    }
}
