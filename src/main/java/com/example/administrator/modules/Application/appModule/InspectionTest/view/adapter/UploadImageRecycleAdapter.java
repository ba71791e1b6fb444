/*
 * Shows the images picked for upload, followed by one trailing "add" cell. Positions 0 to size-1
 * each show an image with a delete icon, and position size shows only the add button. Every
 * clickable view carries its position as a tag, and a single onClick routes taps. Taps on an image
 * or on the add cell go to onItem. A tap on the delete icon removes that entry and then tells the
 * removal listener.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;

import java.util.ArrayList;

public class UploadImageRecycleAdapter extends RecyclerView.Adapter<UploadImageRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The list is modified in place by add and remove, so a caller holding the same reference sees
     * the changes.
     */
    private ArrayList<String> imageUrlList;
    private Context context;
    /**
     * Must be set through setOnItem before any image or add cell is tapped. onClick calls it
     * without a null check.
     */
    private RecycleViewLisitenter.onItemClickListener onItem;
    public void setOnRemoveItemLisitenter(OnRemoveItemLisitenter onRemoveItemLisitenter) {
        this.onRemoveItemLisitenter = onRemoveItemLisitenter;
    }

    private OnRemoveItemLisitenter onRemoveItemLisitenter;

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<String> getImageUrlList() {
        return imageUrlList;
    }

    /**
     * Only swaps the reference without notifying, so the caller must call a notify method for the
     * screen to update.
     */
    public void setImageUrlList(ArrayList<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public UploadImageRecycleAdapter(ArrayList<String> imageUrlList, Context context) {
        this.imageUrlList = imageUrlList;
        this.context = context;


    }

    public void setOnItem(RecycleViewLisitenter.onItemClickListener onItem) {
        this.onItem = onItem;
    }

    /**
     * The index must be between 0 and size-1. notifyDataSetChanged follows the removal so that
     * every row rebinds and gets a fresh position tag. Otherwise rows after the removed one would
     * keep stale tags and delete the wrong entry.
     */
    public void remove(int adapterposition) {
        imageUrlList.remove(adapterposition);
        notifyItemRemoved(adapterposition);
        notifyDataSetChanged();
    }
    /**
     * position may be anything from 0 to size. Inserting at size places the image just before the
     * add cell. Every row then rebinds for the same tag reason as remove.
     */
    public void add(String pathName,int position){
        imageUrlList.add(position,pathName);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView dregImageView;
        ImageView addImageView;
        RelativeLayout widget_icon;

        public ViewHolder(View v) {
            super(v);

            imageView = (ImageView) v.findViewById(R.id.filter);
            dregImageView = (ImageView) v.findViewById(R.id.widget_title_icon);
            addImageView = (ImageView) v.findViewById(R.id.add_image);
            widget_icon = (RelativeLayout) v.findViewById(R.id.widget_icon);

        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imageupload_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tags are set on every bind, because onClick reads the position only from the tapped
        // view's tag.
        holder.addImageView.setTag(position);
        holder.dregImageView.setTag(position);
        holder.widget_icon.setTag(position);
        // The condition amounts to position != size. With 3 images, positions 0 to 2 take this
        // branch and position 3 becomes the add cell. A null list always falls to the add cell.
        if (imageUrlList != null && imageUrlList.size() + 1 != position + 1) {
            holder.addImageView.setVisibility(View.INVISIBLE);
            holder.dregImageView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            // Listeners are attached only to the views that matter for each kind of cell. A
            // recycled holder may still carry the other kind's listener on a now hidden view.
            holder.widget_icon.setOnClickListener(this);
            Log.e(UploadImageRecycleAdapter.class.getSimpleName() + "--->", "onBindViewHolder: " + imageUrlList.get(position));
            Glide.with(context).load(imageUrlList.get(position)).asBitmap().into(holder.imageView);
            holder.dregImageView.setOnClickListener(this);


        } else {
            holder.addImageView.setOnClickListener(this);
            holder.addImageView.setVisibility(View.VISIBLE);
            holder.dregImageView.setVisibility(View.INVISIBLE);
            holder.imageView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Always one more than the number of images for the add cell, for example 3 images give 4
        // and an empty or null list gives 1.
        return imageUrlList == null || (imageUrlList != null && imageUrlList.size() == 0) ? 1 : imageUrlList.size() + 1;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.widget_icon:

                // Passes the image's position. The listener has to tell this case apart from the
                // add cell by the view's id.
                onItem.onItemClick(v,(int)v.getTag());
                break;
            case R.id.widget_title_icon:
                // The entry is removed and the rows are refreshed before the listener hears of it.
                // The tag is read from the same view, so the listener gets the removed index.
                remove((int) v.getTag());
                if(onRemoveItemLisitenter != null){
                    onRemoveItemLisitenter.onRemoveItem((int) v.getTag());
                }
                break;
            case R.id.add_image:

                onItem.onItemClick(v,(int)v.getTag());

                break;

            default:
                break;
        }
    }

    public interface OnRemoveItemLisitenter{
        void onRemoveItem(int position);
    }
}
