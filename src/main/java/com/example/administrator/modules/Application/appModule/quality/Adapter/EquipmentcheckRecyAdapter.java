/*
 * RecyclerView adapter that shows SecInfo inspection records as cards with a name, creation time,
 * location and a result badge. onCreateViewHolder inflates a card, and MyItem caches its views.
 * onBindViewHolder fills those views from the record at the position and colors the badge and side
 * images by the result code. Tap and long-press are forwarded by position to an optional MyClick
 * listener, which must be set before rows are bound. setList swaps the backing list and refreshes
 * all rows.
 */
package com.example.administrator.modules.Application.appModule.quality.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class EquipmentcheckRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<SecInfo> list;
    LayoutInflater layoutInflater;

    private MyClick myClick;

    public EquipmentcheckRecyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        // The inflater is taken once from the context's system service and reused for every card.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<SecInfo> getList() {
        return list;
    }

    /**
     * The adapter holds the caller's list directly, so later changes made to that list show only
     * after a notify call.
     */
    public void setList(List<SecInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.inspection_statistic_recy_item, null);
        RecyclerView.ViewHolder vh = new MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyItem item = (MyItem) holder;
        // The displayed name is the second comma-separated part, so "A,B,C" shows "B". A name with
        // no comma splits into one part, and reading index 1 then throws.
        String[] strName = list.get(position).getName().split(",");

        ((MyItem) holder).name.setText(strName[1]);
        ((MyItem) holder).time.setText(list.get(position).getCreationTime());

        // Result codes map to badges: "0" and "1" use the green color with the normal images, and
        // "2" uses the red color with the abnormal images. Other codes set none of these here.
        // getResult() must not be null.
        if (list.get(position).getResult().equals("0"))//检查通过
        {
            ((MyItem) holder).state.setText("检查通过");
            ((MyItem) holder).state.setTextColor(Color.rgb(178, 203, 64));
            ((MyItem) holder).left_img.setImageDrawable(context.getResources().getDrawable(R.mipmap
                    .inspection_zhengchang_left));
            ((MyItem) holder).right_img.setImageDrawable(context.getResources().getDrawable(R
                    .mipmap.inspection_zhengchang_right));

        } else if (list.get(position).getResult().equals("1"))//口头警告
        {
            ((MyItem) holder).state.setText("口头警告");
            ((MyItem) holder).state.setTextColor(Color.rgb(178, 203, 64));
            ((MyItem) holder).left_img.setImageDrawable(context.getResources().getDrawable(R.mipmap
                    .inspection_zhengchang_left));
            ((MyItem) holder).right_img.setImageDrawable(context.getResources().getDrawable(R
                    .mipmap.inspection_zhengchang_right));

        } else if (list.get(position).getResult().equals("2"))//书面整改
        {
            ((MyItem) holder).state.setText("书面整改");
            ((MyItem) holder).state.setTextColor(Color.rgb(203, 64, 64));
            ((MyItem) holder).left_img.setImageDrawable(context.getResources().getDrawable(R.mipmap
                    .inspection_yichang_left));
            ((MyItem) holder).right_img.setImageDrawable(context.getResources().getDrawable(R
                    .mipmap.inspection_yichang_right));
        }


        ((MyItem) holder).location.setText(list.get(position).getLocation());

        // Listeners are attached only if myClick was set before this bind. The position passed to
        // the listener is the one captured at bind time.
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
                    // Returning true consumes the long press, so the same gesture is not also
                    // reported as a tap.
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
     * Caches the card's views so that binding skips repeated findViewById lookups.
     */
    class MyItem extends RecyclerView.ViewHolder {
        TextView name, time, location, state;
        ImageView left_img, right_img;
        TextView checktype;
        LinearLayout background_ll;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.inspection_statistic_recy_item_name_tv);
            time = (TextView) itemView.findViewById(R.id.inspection_statistic_recy_item_time);
            location = (TextView) itemView.findViewById(R.id
                    .inspection_statistic_recy_item_location_tv);
            state = (TextView) itemView.findViewById(R.id
                    .inspection_statistic_recy_item_checktype_tv_state2_tv);
            left_img = (ImageView) itemView.findViewById(R.id
                    .inspection_statistic_recy_item_left_img);
            right_img = (ImageView) itemView.findViewById(R.id
                    .inspection_statistic_recy_item_right_img);
        }
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    /**
     * Receiver for tap and long-press, given the adapter position of the card.
     */
    public interface MyClick {
        void onClick(int position);

        void onLongClick(int position);
    }


}
