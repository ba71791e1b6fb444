/*
 * Lays out User entries as contact cells in a RecyclerView, with one trailing "add" cell after
 * them. The item count is the list size plus one. Binding compares the position with the list size
 * to show either a user's name with a fixed avatar or the add icon and label. Taps and long
 * presses on every cell, the add cell included, are passed by position to an optional MyClick
 * callback.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class PeopleRecytwoAdapter extends RecyclerView.Adapter<PeopleRecytwoAdapter.MyViewHolder> {
    Context context;
    List<User> lists;
    LayoutInflater layoutInflater;
    private MyClick myClick;

    public PeopleRecytwoAdapter(Context context){
        this.context=context;
        lists=new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<User> getLists() {
        return lists;
    }

    /**
     * Replaces the list reference without notifying the adapter, so visible rows update only when
     * the caller refreshes.
     */
    public void setLists(List<User> lists) {
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.insepeciton_newpeople_contacts_item,null);
        MyViewHolder mv=new MyViewHolder(view);
        return mv;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // the extra last item is the "add" entry
        if (position<getLists().size()){
            Glide.with(context).load(R.mipmap.contact_head_portrait_icon).into(holder.img);
            holder.tv.setText(getLists().get(position).getName());
        }else {
            Log.e("bbbbbbbbb","ccccccccccc===");
            Glide.with(context).load(R.mipmap.inspection_select_add).into(holder.img);
            holder.tv.setText("添加");
        }

        // A position equal to the list size in either callback means the add cell. The long-press
        // handler returns true, so no click is delivered after it.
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
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size, because the add cell always follows the users.
        return lists.size()+1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv;
        ImageView img;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv=(TextView) itemView.findViewById(R.id.contacts_item_tv);
            img=(ImageView)itemView.findViewById(R.id.contacts_item_img);
        }
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    public interface MyClick{
        void onClick(int p);

        void onLongClick(int p);
    }
}
