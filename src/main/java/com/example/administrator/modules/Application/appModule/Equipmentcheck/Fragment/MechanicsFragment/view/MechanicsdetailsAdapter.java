/*
 * Binds EquipmentcheckRecyclerview records to equipment_check_recy_item rows, filling name, time,
 * check type and two status text views. It follows the same pattern as MechanicsAllAdapter:
 * setList swaps the list reference and redraws, setMyClick registers the row callback, and
 * onBindViewHolder attaches item listeners only when a callback exists at bind time. Rows only
 * receive text here, with no state-based coloring.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.EquipmentcheckRecyclerview;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  列表适配器
 */
public class MechanicsdetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Empty at construction, so getItemCount is 0 until setList is called. setList stores the
     * caller's list by reference.
     */
    List<EquipmentcheckRecyclerview> list;
    public MechanicsdetailsAdapter(Context context){
        this.context=context;
        list=new ArrayList<EquipmentcheckRecyclerview>();
        // The inflater is obtained once from the given context and reused by onCreateViewHolder
        // for every row.
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public List<EquipmentcheckRecyclerview> getList() {
        return list;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so every visible row is rebound
     * from the new data.
     */
    public void setList(List<EquipmentcheckRecyclerview> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.equipment_check_recy_item,null);
        RecyclerView.ViewHolder vh=new MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyItem myItem= (MyItem) holder;
        ((MyItem) holder).name.setText(list.get(position).getName());
        ((MyItem) holder).time.setText(list.get(position).getTime());
        ((MyItem) holder).checktype.setText(list.get(position).getChecktype());
        ((MyItem) holder).state.setText(list.get(position).getLocation());
        ((MyItem) holder).state2.setText(list.get(position).getState2());
        // Listeners are attached only when a callback is registered before this row binds. The
        // captured position is the bind-time position.
        if(myClick!=null){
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
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the row's views once per inflated row so that binding only sets text.
     */
    class MyItem extends RecyclerView.ViewHolder{
        LinearLayout background_ll;
        TextView name,state2,checktype,time,state;
        public MyItem(View itemView) {
            super(itemView);
            background_ll=(LinearLayout)itemView.findViewById(R.id.equipmentcheck_item_background_ll);
            name=(TextView)itemView.findViewById(R.id.equipmentcheck_item_name_tv);
            checktype=(TextView) itemView.findViewById(R.id.equipmentcheck_item_checktype_tv);//检修类型
            time = (TextView) itemView.findViewById(R.id.equipmentcheck_item_time_tv);
            state = (TextView) itemView.findViewById(R.id.equipmentcheck_item_state_tv);
            state2= (TextView) itemView.findViewById(R.id.equipmentcheck_item_state2_tv);//工单状态

        }
    }
    /**
     * Null until setMyClick is called; rows bound while it is null get no listeners.
     */
    private MyClick myClick;

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
    /**
     * Callers receive the bound position of a tapped or long-pressed row.
     */
    public interface MyClick{
        void onClick(int position);
        void onLongClick(int position);
    }
}
