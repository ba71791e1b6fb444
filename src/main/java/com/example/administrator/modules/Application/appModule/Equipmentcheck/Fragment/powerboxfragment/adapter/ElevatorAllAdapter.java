/*
 * Binds a list of ZhgdDeviceAll records to RecyclerView rows that show a person, a location, a
 * name and a coloured status label, and passes taps and long presses to an optional MyClick
 * listener. The flag given to the constructor is fixed for the adapter's lifetime and decides
 * where the status comes from. Mode 0 reads each record's stuats value. Modes 1, 2 and 3 stamp
 * every row with one fixed label: normal, fault or not checked. The list starts empty and setList
 * replaces it wholesale, which redraws every row. Call setMyClick before rows are bound, or no
 * listeners are attached to them.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.ZhgdDeviceAll;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表的recyclerview的适配器 flag区分 按状态显示0,正常1,故障2,未检查3
 */
public class ElevatorAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Backing data. setList assigns the caller's list directly, so later changes to that list show
     * up only after the caller triggers a notify.
     */
    List<ZhgdDeviceAll> list;
    LayoutInflater layoutInflater;
    /**
     * Display mode fixed at construction. 0 uses each record's own status, and 1 to 3 force one
     * status on every row; for any other value the status views keep whatever the layout or an
     * earlier binding left.
     */
    int flag;

    public ElevatorAllAdapter(Context content, int flag) {
        this.context = content;
        list = new ArrayList<>();
        // The inflater is taken from the system service once and reused for every row created in
        // onCreateViewHolder.
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.flag = flag;

    }

    /**
     * Returns the live list rather than a copy, so edits made through it need a notify call from
     * the caller.
     */
    public List<ZhgdDeviceAll> getList() {
        return list;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because no item-level diff is computed.
     */
    public void setList(List<ZhgdDeviceAll> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.elevator_allfragment_item, null);
        RecyclerView.ViewHolder holder = new MyItem(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyItem item = (MyItem) holder;
        ((MyItem) holder).name.setText(list.get(position).getEquipmentPerson());
        ((MyItem) holder).location.setText(list.get(position).getEquipmentLoc());
        ((MyItem) holder).id.setText(list.get(position).getName());

        // Mode 0 example: a record whose stuats is "1" gets the text 正常, the #44ccff text colour
        // and the raise_bule title background, while "0" gets 异常, #ff5656 and raise4.
        if (flag == 0) {
            if (list.get(position).getStuats().equals("1")) {
                ((MyItem) holder).state.setText("正常");
                ((MyItem) holder).state.setTextColor(Color.parseColor("#44ccff"));
                ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise_bule));
            } else if (list.get(position).getStuats().equals("0")) {
                ((MyItem) holder).state.setText("异常");
                ((MyItem) holder).state.setTextColor(Color.parseColor("#ff5656"));
                ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise4));
            }
        } else {
            // Fixed-status modes ignore the record's stuats, so every row in mode 2 reads 故障
            // whatever its data says.
            switch (flag) {
                case 1://正常1
                    ((MyItem) holder).state.setText("正常");
                    ((MyItem) holder).state.setTextColor(Color.parseColor("#44ccff"));
                    ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise_bule));
                    break;
                case 2://故障2
                    ((MyItem) holder).state.setText("故障");
                    ((MyItem) holder).state.setTextColor(Color.parseColor("#ff5656"));
                    ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise4));
                    break;
                case 3://未检查3
                    ((MyItem) holder).state.setText("未检查");
                    ((MyItem) holder).state.setTextColor(Color.parseColor("#ff5656"));
                    ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise4));
                    break;
            }
        }


        // Listeners are attached only when a MyClick was set before binding. Each listener
        // captures the position the row had when it was bound, and that index is what the callback
        // receives.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myClick.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    myClick.onLongClick(position);
                    // Returning true consumes the long press, so no plain click is delivered for
                    // the same gesture.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        int count = 0;
        if (list != null)
            count = list.size();
        return count;
    }

    /**
     * Looks up the five row views once per inflated row, so rebinding only sets text and colours.
     */
    class MyItem extends RecyclerView.ViewHolder {
        TextView name;
        TextView location;
        TextView state;
        TextView id;
        RelativeLayout title;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.elevator_afffragment_item_name_tv);
            location = (TextView) itemView.findViewById(R.id.elevator_afffragment_item_location_tv);
            state = (TextView) itemView.findViewById(R.id.elevator_afffragment_item_state_tv);
            title = (RelativeLayout) itemView.findViewById(R.id.elevator_allfragment_item_title);
            id = (TextView) itemView.findViewById(R.id.elevator_allfragment_item_id_tv);
        }
    }


    private MyClick myClick;

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    //定义接口
    public interface MyClick {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onClick(int pos);

        void onLongClick(int pos);
    }
}
