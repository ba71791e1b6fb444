/*
 * Binds SecInfo inspection records to RecyclerView rows, each showing a name, a creation time, a
 * location and a result label with a pair of side images. The result code picks the label, its
 * text color and the image pair: "0" and "1" share one color and image set, and "2" uses another.
 * Taps and long presses on a row go by position to an optional MyClick callback. That callback
 * only takes effect for rows bound after setMyClick. setList swaps the data and redraws every row.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Adapter;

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

    /**
     * The inflater is fetched once here and reused for every row created.
     */
    public EquipmentcheckRecyAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<SecInfo> getList() {
        return list;
    }

    /**
     * Stores the given list itself and redraws all rows. The list must not be null, because
     * getItemCount reads its size.
     */
    public void setList(List<SecInfo> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = layoutInflater.inflate(R.layout.inspection_statistic_recy_item, null);
        MyItem holder = new MyItem(mItemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The name must contain a comma. For "12,Pump" the split gives ["12","Pump"] and "Pump" is
        // shown. A name with no comma yields only index 0, and reading index 1 throws.
        MyItem myItem=(MyItem) holder;
        // name is stored as "id,displayName"
        String strName[] = list.get(position).getName().split(",");
        ((MyItem)holder).name.setText(strName[1]);
        ((MyItem)holder).time.setText(list.get(position).getCreationTime());
        // Codes "0" and "1" get the same color and images and differ only in the label text, while
        // "2" switches both. Any other code sets none of these three views, so a recycled row
        // keeps what its previous item showed.
        if (list.get(position).getResult().equals("0")){
            ((MyItem)holder).state.setText("检查通过");
            ((MyItem)holder).state.setTextColor(Color.rgb(178, 203, 64));
            ((MyItem)holder).left_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.inspection_zhengchang_left));
            ((MyItem)holder).right_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.inspection_zhengchang_right));
        }else if (list.get(position).getResult().equals("1")){
            ((MyItem)holder).state.setText("口头警告");
            ((MyItem)holder).state.setTextColor(Color.rgb(178, 203, 64));
            ((MyItem)holder).left_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.inspection_zhengchang_left));
            ((MyItem)holder).right_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.inspection_zhengchang_right));
        }else if (list.get(position).getResult().equals("2")){
            ((MyItem)holder).state.setText("书面整改");
            ((MyItem)holder).state.setTextColor(Color.rgb(203, 64, 64));
            ((MyItem)holder).left_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.inspection_yichang_left));
            ((MyItem)holder).right_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.inspection_yichang_right));
        }

        ((MyItem)holder).location.setText(list.get(position).getLocation());

        // The listeners capture the position at bind time. The long-press handler returns true, so
        // the press is consumed and no click follows it.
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
        return list.size();
    }

    /**
     * Looks up its views once per inflated row, so binding only sets values.
     */
    class MyItem extends RecyclerView.ViewHolder{
        TextView name,time,location,state,checktype;
        LinearLayout background_ll;
        ImageView left_img,right_img;
        public MyItem(View itemView) {
            super(itemView);
            name=(TextView) itemView.findViewById(R.id.inspection_statistic_recy_item_name_tv);
            time=(TextView) itemView.findViewById(R.id.inspection_statistic_recy_item_time);
            location=(TextView) itemView.findViewById(R.id.inspection_statistic_recy_item_location_tv);
            state=(TextView) itemView.findViewById(R.id.inspection_statistic_recy_item_checktype_tv_state2_tv);
            left_img=(ImageView)itemView.findViewById(R.id.inspection_statistic_recy_item_left_img);
            right_img=(ImageView)itemView.findViewById(R.id.inspection_statistic_recy_item_right_img);
        }
    }
    /**
     * Receives the position that was captured when the row was bound.
     */
    public interface MyClick{
        void onClick(int p);

        void onLongClick(int p);
    }

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

}
