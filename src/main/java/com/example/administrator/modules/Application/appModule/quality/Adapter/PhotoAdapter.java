/*
 * RecyclerView adapter for a row of Photo thumbnails that ends with one add tile. Glide loads each
 * Photo's image source as a bitmap into its cell, and the position after the last photo shows the
 * add icon instead. Taps and long-presses report the position to an optional MyClick listener. A
 * position equal to the photo count is the add tile.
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

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Photo;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyView2Holder> {


    Context context;
    List<Photo> lists;
    LayoutInflater layoutInflater;

    private MyClick myClick;

    public PhotoAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<Photo> getLists() {
        return lists;
    }

    /**
     * Stores the list as is and does not notify, so refresh the adapter after calling this.
     */
    public void setLists(List<Photo> lists) {
        this.lists = lists;
    }

    @Override
    public MyView2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                layoutInflater.inflate(R.layout.photo_item, null);
        MyView2Holder mv = new MyView2Holder(view);
        return mv;
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(MyView2Holder holder,final int position) {
        // Example: with 3 photos the count is 4. Positions 0 to 2 load photos, and position 3
        // loads the add icon.
        if (position < lists.size()) {
            // asBitmap makes Glide decode the source as a still bitmap.
            Glide.with(context).load(lists.get(position).getImg()).asBitmap().into(holder.img);
        } else {
            Log.e("bbbbbbbbb", "bbbbbbbbbbbbbb===");
            Glide.with(context).load(R.mipmap.insepieciton_add).asBitmap().into(holder.img);
        }
        // Listeners are set only if myClick exists at bind time. Long-press returns true, so it is
        // not also reported as a tap.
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
        return lists.size() + 1;
    }

    class MyView2Holder extends RecyclerView.ViewHolder {

        ImageView img;

        public MyView2Holder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.photoitem_img);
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
