/*
 * RecyclerView adapter for the supplier list. setList swaps in a new list and redraws the rows.
 * Each bound row shows the sending unit, the carload count with a "车" suffix and the net weight
 * with a "kg" suffix. Optional MyClick callbacks receive the row position on a tap or a long
 * press.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.Supplierlist_Data;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商列表：每行一个供应商（发货单位）和它的车次、净重
 */
public class SupplierRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The caller's list is stored without copying. Setting it to null empties the view, since
     * getItemCount then reports 0.
     */
    List<Supplierlist_Data> list;
    LayoutInflater layoutInflater;

    public List<Supplierlist_Data> getList() {
        return list;
    }

    public void setList(List<Supplierlist_Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public SupplierRecyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.materiel_supplier_recy_item, parent, false);
        return new MyItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // MyItem is the only holder type onCreateViewHolder returns, so the cast is valid.
        MyItem myItem = (MyItem) holder;
        myItem.name.setText(list.get(position).getSendUnit());
        // For example, 3 carloads and 1250 kg display as "3车" and "1250kg".
        myItem.checi.setText(list.get(position).getCarCount() + "车");
        myItem.jingzhong.setText(list.get(position).getSuttleWeight() + "kg");
        // Click handling is wired only if myClick exists when the row binds. Setting it later
        // affects a row only after that row is bound again.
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
                    // Returning true marks the long press as handled, which keeps the plain click
                    // from also firing.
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
     * The three text views are found once per created row, which keeps binding to text updates
     * only.
     */
    class MyItem extends RecyclerView.ViewHolder {
        TextView name;
        TextView checi;
        TextView jingzhong;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.materiel_supplier_recy_item_name_tv);
            checi = (TextView) itemView.findViewById(R.id.materiel_supplier_recy_item_checi_tv);
            jingzhong = (TextView) itemView.findViewById(R.id.materiel_supplier_recy_item_jingzhong_tv);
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
