/*
 * Binds a list of elevator records to mechanics_allfragment_item rows, showing name, location, id
 * and state, and colors each row according to its state. Callers supply data through setList,
 * which swaps the list reference and redraws, and register a MyClick through setMyClick.
 * onBindViewHolder fills the cached views of a MyItem, picks its colors, and attaches item
 * listeners only when a callback is set at bind time. getItemCount follows the size of whichever
 * list is currently held.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.util.elevator;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class MechanicsAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
Context context;
LayoutInflater layoutInflater;
/**
 * Starts as an empty list, so getItemCount returns 0 until setList is called. setList keeps the
 * caller's reference without copying it, so later changes to that list only appear after another
 * notify.
 */
List<elevator> list;
    public MechanicsAllAdapter(Context context){
        this.context=context;
        list=new ArrayList<elevator>();
        // The inflater is taken once from the constructor's context and reused for every row.
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public List<elevator> getList() {
        return list;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView rebind all visible rows from the new list.
     */
    public void setList(List<elevator> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.mechanics_allfragment_item,null);
        RecyclerView.ViewHolder vh=new MechanicsAllAdapter.MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyItem myItem= (MyItem) holder;
        ((MyItem) holder).name.setText(list.get(position).getName());
        ((MyItem) holder).location.setText(list.get(position).getLocation());
        ((MyItem) holder).id.setText(list.get(position).getId());
        ((MyItem) holder).state.setText(list.get(position).getState());
        // Only a state exactly equal to "异常" gets the red text and the raise4 header. Any other
        // state gets blue text and raise_bule. Both branches set both colors because recycled rows
        // keep the colors of their previous item. For example, a row that showed "异常" and is
        // reused for a normal record returns to blue.
        if(list.get(position).getState().equals("异常")){//判断状态是否异常
            ((MyItem) holder).state.setTextColor(Color.parseColor("#ff5656"));
            ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise4));
        }else {
            ((MyItem) holder).state.setTextColor(Color.parseColor("#44ccff"));
            ((MyItem) holder).title.setBackgroundColor(ContextCompat.getColor(context, R.color.raise_bule));
        }
        // With no callback registered, rows get no listeners. The position is captured at bind
        // time and is passed to the callback unchanged.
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
                    // Returning true marks the long press as handled, so Android does not also
                    // fire a click for the same press.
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
     * Looks up the five row views once per inflated row, so later binds only set text and colors.
     */
    class MyItem extends RecyclerView.ViewHolder{
        RelativeLayout title;
        TextView name,location,state,id;
        public MyItem(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.mechanics_afffragment_item_name_tv);
            location=(TextView)itemView.findViewById(R.id.mechanics_afffragment_item_location_tv);
            state=(TextView)itemView.findViewById(R.id.mechanics_afffragment_item_state_tv);
            title=(RelativeLayout)itemView.findViewById(R.id.mechanics_allfragment_item_title);
            id=(TextView)itemView.findViewById(R.id.mechanics_allfragment_item_id_tv);
        }
    }
    /**
     * Stays null until setMyClick is called; onBindViewHolder checks it on each bind.
     */
    private MechanicsAllAdapter.MyClick myClick;

    public MechanicsAllAdapter.MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MechanicsAllAdapter.MyClick myClick) {
        this.myClick = myClick;
    }
    /**
     * Callers receive the bound row position for a tap or a long press.
     */
    public interface MyClick{
        void onClick(int position);
        void onLongClick(int position);
    }
}
