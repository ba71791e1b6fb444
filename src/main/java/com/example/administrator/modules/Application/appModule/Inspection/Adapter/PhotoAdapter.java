/*
 * Shows photos in a RecyclerView followed by one extra cell holding an add-image icon, with images
 * loaded through Glide. getItemCount reports one more than the list size, so onBindViewHolder
 * binds each position below the size to a photo and the final position to the icon. Clicks and
 * long clicks on any cell, the extra one included, go to an optional MyClick callback with the
 * bound position. The callback has to be set before cells are bound, because listeners are
 * attached only during binding.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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

    public List<Photo> getLists() {
        return lists;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the cells change only
     * after a notify call.
     */
    public void setLists(List<Photo> lists) {
        this.lists = lists;
    }

    public PhotoAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public MyView2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item's root view are
        // ignored.
        View view = layoutInflater.inflate(R.layout.photo_item, null);
        MyView2Holder mv = new MyView2Holder(view);
        return mv;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final MyView2Holder holder, final int position) {
        // The last cell shows the "add photo" button
        if (position < lists.size()) {
            // With three photos, positions 0 to 2 load getImg() and position 3 loads the add icon.
            Glide.with(context).load(lists.get(position).getImg()).asBitmap().into(holder.img);
        } else {
            Glide.with(context).load(R.mipmap.insepieciton_add).asBitmap().into(holder.img);
        }


        // A holder bound while myClick is null gets no listeners until it is bound again.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and a value equal to lists.size()
                    // means the add cell was tapped.
                    myClick.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    myClick.onLongClick(position);
                    // Returning true consumes the long press, so a plain click does not also fire
                    // when the finger lifts.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add button, so an empty list still yields one cell.
        return lists.size() + 1;
    }

    class MyView2Holder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyView2Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.photoitem_img);

        }
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    private MyClick myClick;

    public interface MyClick {
        void onClick(int position);

        void onLongClick(int position);
    }
}
