/*
 * Shows a list of SecInfo records in a RecyclerView, one allfragment_item row per record. The
 * owner fills the data with setList and registers row callbacks with setMyClick.
 * onCreateViewHolder inflates a row and wraps it in MyItem, which caches the row's child views,
 * and onBindViewHolder copies one record's image, user name, content, creation time and tree name
 * into them. Thumbnails come from the getPhoto endpoint with the token stored in
 * SharedPreferences. Click listeners are attached during binding, so setMyClick must run before
 * rows are bound for taps to be reported.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AllFragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<SecInfo> list;
    LayoutInflater layoutInflater;
    /**
     * Base address for thumbnails; onBindViewHolder appends the imagePath and token query
     * parameters to it.
     */
    String url = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/getPhoto";
    private MyClick myClick;
    public AllFragAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getItemCount return 0 before any data has been set.
        list = new ArrayList<>();
        //得到布局填出器
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<SecInfo> getList() {
        return list;
    }

    public void setList(List<SecInfo> list) {
        // Only swaps the reference and does not notify the RecyclerView, so the caller refreshes
        // the view after setting data.
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.allfragment_item, null);
        RecyclerView.ViewHolder vh = new MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyItem myItem =(MyItem) holder;

        final SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);

        // A null image string and an empty one both go to the else branch.
        if (list.get(position).getImgCompress()!=null&&list.get(position).getImgCompress().length() != 0){
            // The string may hold several paths joined by "Split", and only the first is loaded:
            // "a.jpgSplitb.jpg" gives imagePath=a.jpg, while a string without "Split" is used
            // whole. If no token is stored, an empty token is sent.
            Glide.with(context)
                    .load(url+"?imagePath="+list.get(position).getImgCompress().split("Split")[0]+"&token="+preferences.get(SharedPreferencesName.TOKEN, ""))
                    .into(((MyItem) holder).img);
        } else {
            // Loading null clears the view, so a recycled row does not keep showing the previous
            // record's picture.
            Glide.with(context).load((String) null).into(myItem.img);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        myItem.name.setText(list.get(position).getUser().getName() + ":");
        myItem.source.setText(list.get(position).getCheckCon());
        // createDate is rendered as year-month-day with 24-hour time.
        myItem.time.setText(sdf.format(list.get(position).getCreateDate()));

        myItem.check_state.setText(list.get(position).getTreeName());

            // Listeners are set only when a callback exists at bind time, and each one reports the
            // position this row was bound at.
            if (myClick!=null){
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
                        // Returning true consumes the long press, so no plain click is delivered
                        // after it.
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
     * Looks up the row's child views once per inflated row, so binding does not search the layout
     * on every scroll.
     */
    class MyItem extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView source;
        TextView time;
        TextView check_state;
        public MyItem(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.all_taskfrag_recyc_item_img);
            name = (TextView) itemView.findViewById(R.id.all_taskfrag_recyc_item_name_tv);
            source = (TextView) itemView.findViewById(R.id.all_taskfrag_recyc_item_source_tv);
            time = (TextView) itemView.findViewById(R.id.all_taskfrag_recyc_item_time_tv);
            check_state = (TextView) itemView.findViewById(R.id.all_taskfrag_recyc_item_check_state_tv);
        }
    }
    /**
     * Implemented by the hosting screen to react to taps and long presses on a row, given the
     * adapter position.
     */
    public interface MyClick{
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
