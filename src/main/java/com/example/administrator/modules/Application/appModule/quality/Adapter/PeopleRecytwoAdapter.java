/*
 * RecyclerView adapter that shows a list of User contacts plus one trailing add tile. The item
 * count is the list size plus one. Binding draws the portrait icon and the user's name for indexes
 * inside the list, and the add icon with the label "添加" for the extra slot. Taps and long-presses
 * report the adapter position to an optional MyClick listener, so the receiver tells the add tile
 * apart by comparing against the list size.
 */
package com.example.administrator.modules.Application.appModule.quality.Adapter;

import android.annotation.TargetApi;
import android.content.Context;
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

    public PeopleRecytwoAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<User> getLists() {
        return lists;
    }

    /**
     * Stores the list reference without notifying. Call a notify method afterwards so the
     * RecyclerView picks up the change.
     */
    public void setLists(List<User> lists) {
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                layoutInflater.inflate(R.layout.insepeciton_newpeople_contacts_item, null);
        MyViewHolder mv = new MyViewHolder(view);
        return mv;
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Example: with no users the count is 1, and position 0 fails this test and shows the add
        // tile.
        if (position < getLists().size()) {
            Glide.with(context).load(R.mipmap.contact_head_portrait_icon).into(holder.img);
            holder.tv.setText(getLists().get(position).getName());
        } else {
            Log.e("bbbbbbbbb", "ccccccccccc===");
            Glide.with(context).load(R.mipmap.inspection_select_add).into(holder.img);
            holder.tv.setText("添加");
        }

        // Listeners are attached only if myClick was set before this bind. Long-press returns
        // true, so it does not also fire a tap.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myClick.onClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    myClick.onLongClick(position);

                    return true;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // One slot beyond the users is reserved for the add tile.
        return lists.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.contacts_item_tv);
            img = (ImageView) itemView.findViewById(R.id.contacts_item_img);
        }
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    public interface MyClick {
        void onClick(int position);

        void onLongClick(int position);
    }
}
