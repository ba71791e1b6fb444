/*
 * Shows TechTree entries in a RecyclerView, each row giving the entry's name and its creation
 * time, read through DateUtil and formatted back with SimpleDateFormat. setList swaps in the whole
 * list and redraws every row. A tap on a row reports its adapter position to the MyClick callback.
 * The callback has to be set before rows bind, because binding is the only point where row
 * listeners are attached.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.DateUtil;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.TechTree;
import com.example.administrator.modules.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConstructionAdapter extends RecyclerView.Adapter<ConstructionAdapter.MyviewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Starts as an empty list from the constructor; setList may replace it with null, which
     * getItemCount treats as zero rows.
     */
    List<TechTree> list;

    public List<TechTree> getList() {
        return list;
    }

    public void setList(List<TechTree> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ConstructionAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView adds the view itself.
        View view = layoutInflater.inflate(R.layout.construction_code_item, parent, false);
        MyviewHolder my = new MyviewHolder(view);
        return my;
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        // The creation date comes as "yyyy-MM-dd HH:mm:ss" text, as the sort menus read it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = DateUtil.stringToDate(list.get(position).getCreateDate());
        // SimpleDateFormat formats in the device's default time zone and locale, so the same
        // stored time can show differently on devices set to other zones.
        holder.time.setText(sdf.format(date));

        // Rows bound while myClick is null get no listener, and a recycled row keeps the listener
        // from its previous binding until it is bound again with a callback set.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound; it matches the list
                    // index until the list changes without this row being rebound.
                    myClick.onClick(position);
                }
            });
        }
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
        ImageView img;
        TextView name;
        TextView time;
        TextView memory;

        public MyviewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.construction_code_item_img);
            name = (TextView) itemView.findViewById(R.id.construction_code_item_name_tv);
            time = (TextView) itemView.findViewById(R.id.construction_code_item_time_tv);
        }
    }

    public interface MyClick {
        void onClick(int position);
    }

    private MyClick myClick;

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
