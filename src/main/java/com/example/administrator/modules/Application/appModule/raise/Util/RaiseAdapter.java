/*
 * Shows device raise records in a RecyclerView. Each row is inflated from raise_item and gets the
 * record's averageHours, its office name, a fixed blue color and a fixed status text. Data comes
 * in through setList, which swaps the list and redraws every row. Row taps are passed on as a
 * position to the MyClick that was set before the row was bound. The backing list is a static
 * field, so every instance shares one list.
 */
package com.example.administrator.modules.Application.appModule.raise.Util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class RaiseAdapter extends RecyclerView.Adapter<RaiseAdapter.MyviewHolder> {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * Static, so each new adapter's constructor replaces the list that every other instance and
     * any reader of RaiseAdapter.list sees.
     */
    public static List<ZhgdMobileDeviceRaise> list;
    private MyClick myClick;

    public List<ZhgdMobileDeviceRaise> getList() {
        return list;
    }

    /**
     * Stores the given list object itself, not a copy, then asks for a full redraw because no
     * finer change is known.
     */
    public void setList(List<ZhgdMobileDeviceRaise> list) {
        RaiseAdapter.list = list;
        notifyDataSetChanged();
    }

    public RaiseAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();

    }


    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.raise_item, parent, false);
        MyviewHolder my = new MyviewHolder(view);
        return my;
    }


    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        // Concatenating with an empty string turns a null averageHours into the text "null"
        // instead of throwing.
        holder.pm.setText("" + list.get(position).getAverageHours());
        holder.projectname.setText(list.get(position).getOffice().getName());


        // The listener is attached at bind time, so rows bound before setMyClick get none until
        // they are bound again.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound, not a position looked
                    // up at tap time.
                    myClick.onClick(position);//设置点击监听器
                }
            });
        }

        holder.pm.setTextColor(context.getResources().getColor(R.color.raise_bule));
        holder.pm_unit.setTextColor(context.getResources().getColor(R.color.raise_bule));
        holder.data.setText("数据正常");
    }


    @Override
    public int getItemCount() {
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        return size;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        TextView pm, pm_unit;   //内容显示框
        TextView projectname;//设备名称
        TextView data;          //状态


        public MyviewHolder(View itemView) {
            super(itemView);
            pm = itemView.findViewById(R.id.recv_item_pm_tv);
            pm_unit = itemView.findViewById(R.id.recv_item_three_1);
            projectname = itemView.findViewById(R.id.recv_item_one_tv);
            data = itemView.findViewById(R.id.recv_item_data_tv);
        }
    }


    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    public interface MyClick {
        void onClick(int poi);
    }


}
