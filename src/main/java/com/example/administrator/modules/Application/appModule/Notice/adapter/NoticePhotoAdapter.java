/*
 * Shows a list of image locations as pictures that Glide loads into each row, with a placeholder
 * image while loading. An optional MyClick callback receives the adapter position of a tapped or
 * long-pressed item. setLists replaces the backing list and redraws everything.
 */
package com.example.administrator.modules.Application.appModule.Notice.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class NoticePhotoAdapter extends RecyclerView.Adapter<NoticePhotoAdapter.MyView2Holder> {

    Context context;
    List<String> lists;
    LayoutInflater layoutInflater;
    private MyClick myClick;

    public NoticePhotoAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<String> getLists() {
        return lists;
    }

    public void setLists(List<String> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public NoticePhotoAdapter.MyView2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root attributes of notice_photo_item do not become
        // layout params; RecyclerView gives the view default params instead.
        View view = layoutInflater.inflate(R.layout.notice_photo_item, null);
        NoticePhotoAdapter.MyView2Holder mv = new NoticePhotoAdapter.MyView2Holder(view);
        return mv;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final NoticePhotoAdapter.MyView2Holder holder, final int position) {
        Log.e("aaaaaa", "url=" + lists.get(position));

        // Glide ties the load to the ImageView, so binding a recycled holder replaces any earlier
        // request for that view.
        Glide.with(context).load(lists.get(position))
                .placeholder(R.mipmap.photo)
                .into(holder.img);

        // Listeners are attached only if a callback is already set when the row binds; rows bound
        // before setMyClick get them only when they are bound again.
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
                    // Returning true consumes the long press, so a plain click does not also fire
                    // for the same touch.
                    return true;
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    class MyView2Holder extends RecyclerView.ViewHolder {

        ImageView img;

        public MyView2Holder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.notice_photoitem_img);
        }

    }

    public interface MyClick {
        void onClick(int position);

        void onLongClick(int position);
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
