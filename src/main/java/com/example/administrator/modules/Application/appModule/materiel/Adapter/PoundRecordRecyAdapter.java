/*
 * Lists PoundRecord weighing entries in a RecyclerView, each row showing the serial number, car
 * number, gross, net and skin weights, sending unit, name and renew date. setList replaces the
 * list and redraws; null yields zero rows, because getItemCount checks for it. A MyClick set
 * before rows bind receives taps and long presses with the row's position.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.PoundRecord;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class PoundRecordRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<PoundRecord> list;
    LayoutInflater layoutInflater;

    public List<PoundRecord> getList() {
        return list;
    }


    public void setList(List<PoundRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public PoundRecordRecyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.materiel_pound_record_recy_item, null);
        RecyclerView.ViewHolder vh = new PoundRecordRecyAdapter.MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds MyItem holders for this
        // single view type.
        MyItem myItem = (MyItem) holder;
        myItem.liushuihao.setText(list.get(position).getSerialNumber());
        myItem.chepai.setText(list.get(position).getCarNumber());
        // Appending "" turns a numeric weight into text for setText; a bare int would instead be
        // read as a string resource id. A gross weight of 40 shows as "40".
        myItem.maozhong.setText(list.get(position).getGrossWeight() + "");
        myItem.jingzhong.setText(list.get(position).getSuttleWeight() + "");
        myItem.pizhong.setText(list.get(position).getSkinWeight() + "");
        myItem.danwei.setText(list.get(position).getSendUnit());
        myItem.name.setText(list.get(position).getName());
        // The renew date is shown as the getter returns it, with no parsing or formatting here,
        // unlike the date rows in the construction adapters.
        myItem.time_tv.setText(list.get(position).getRenewDate());
        // Rows bound while myClick is null get no listeners, and a recycled row keeps its previous
        // listeners until it is rebound with a callback set.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time and goes stale if the list
                    // changes without this row being rebound.
                    myClick.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    myClick.onLongClick(position);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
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

    /**
     * Holds the eight text views, found once per inflated row, so binding a recycled row does no
     * view lookups.
     */
    class MyItem extends RecyclerView.ViewHolder {
        TextView name;
        TextView liushuihao;
        TextView chepai;
        TextView maozhong;
        TextView jingzhong;
        TextView pizhong;
        TextView danwei;
        TextView time_tv;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_cailiaoname_tv);
            liushuihao = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_liushuihao_tv);
            chepai = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_chepai_tv);
            maozhong = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_chezhong_tv);
            jingzhong = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_jingliang_tv);
            pizhong = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_pizhong_tv);
            danwei = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_fahuodanwei_tv);
            time_tv = (TextView) itemView.findViewById(R.id.materel_pound_record_recy_item_time_tv);
        }
    }

    public interface MyClick {
        public void onClick(int position);

        public void onLongClick(int position);
    }

    /**
     * Null until setMyClick is called; onBindViewHolder reads it on every bind to decide whether
     * to attach listeners.
     */
    private PoundRecordRecyAdapter.MyClick myClick;

    public PoundRecordRecyAdapter.MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(PoundRecordRecyAdapter.MyClick myClick) {
        this.myClick = myClick;
    }
}
