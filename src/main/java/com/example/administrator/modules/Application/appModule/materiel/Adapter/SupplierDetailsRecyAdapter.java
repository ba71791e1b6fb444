/*
 * RecyclerView adapter for weighing records. setList swaps in a new list and redraws the rows.
 * Each bound row shows the name, plate, net weight with a "kg" suffix and renew date. Optional
 * MyClick callbacks receive the row position on a tap or a long press.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.SupplierDetalis;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商详情中的材料列表：每行一条过磅记录的材料名、车牌、净重和时间
 */
public class SupplierDetailsRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Holds the caller's list directly. A null list shows no rows because getItemCount treats it
     * as empty.
     */
    List<SupplierDetalis> list;
    LayoutInflater layoutInflater;

    public List<SupplierDetalis> getList() {
        return list;
    }

    public void setList(List<SupplierDetalis> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public SupplierDetailsRecyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.materiel_supplier_details_recy_item, parent, false);
        return new MyItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only builds MyItem, so this cast holds for every row.
        MyItem myItem = (MyItem) holder;
        myItem.name.setText(list.get(position).getName());
        myItem.chepai.setText(list.get(position).getCarNumber());
        // The value is joined by string concatenation, so a net weight of 1250 shows as "1250kg".
        myItem.jingzhong.setText(list.get(position).getSuttleWeight() + "kg");
        myItem.time.setText(list.get(position).getRenewDate());
        // Listeners are attached only when myClick is already set at bind time. Rows bound before
        // setMyClick get no listeners until they are bound again.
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
                    // Returning true consumes the long press, so the tap listener is not fired as
                    // well.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Each holder looks up its four text views once when the row is created, so binding only has
     * to set text.
     */
    class MyItem extends RecyclerView.ViewHolder {
        TextView name;
        TextView chepai;
        TextView jingzhong;
        TextView time;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.materiel_supplier_details_recy_item_name_tv);
            chepai = (TextView) itemView.findViewById(R.id.materiel_supplier_details_recy_item_chepai_tv);
            jingzhong = (TextView) itemView.findViewById(R.id.materiel_supplier_details_recy_item_jingzhong_tv);
            time = (TextView) itemView.findViewById(R.id.materiel_supplier_details_recy_item_time_tv);
        }
    }

    public interface MyClick {
        public void onClick(int position);

        public void onLongClick(int position);
    }

    private MyClick myClick;

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
