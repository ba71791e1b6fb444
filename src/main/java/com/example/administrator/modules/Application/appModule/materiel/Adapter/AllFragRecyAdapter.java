/*
 * Shows Fragment_twodata rows in a RecyclerView: each row's name, its net weight with a "kg"
 * suffix and its share with a "%" suffix. The first six rows get a fixed name colour each. setList
 * replaces the list and redraws everything. A MyClick set before binding receives both taps and
 * long presses with the row position. getItemCount reads the list without a null check, so setList
 * must be given a list, possibly empty, but never null.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.Fragment_twodata;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class AllFragRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Non-null from construction, and it must stay so, because getItemCount calls size on it
     * directly.
     */
    List<Fragment_twodata> list;
    LayoutInflater layoutInflater;

    public List<Fragment_twodata> getList() {
        return list;
    }


    public void setList(List<Fragment_twodata> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public AllFragRecyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.materiel_allfragment_recy_item, null);
        RecyclerView.ViewHolder vh = new AllFragRecyAdapter.MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds MyItem holders and the
        // adapter has a single view type.
        AllFragRecyAdapter.MyItem myItem = (AllFragRecyAdapter.MyItem) holder;
        // Only positions 0 to 5 set a name colour. From position 6 on, the name keeps whatever
        // colour its view last held, or the layout's default for a fresh view.
        if (position == 0) {
            // Every branch binds the same three texts and only the colour call differs; a row at
            // position 2 with weight 12 and percent 30 shows "12kg" and "30%" with its name in
            // rgb(255, 123, 77).
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
            myItem.name.setTextColor(Color.rgb(77, 200, 255));
        } else if (position == 1) {
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
            myItem.name.setTextColor(Color.rgb(255, 190, 77));
        } else if (position == 2) {
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
            myItem.name.setTextColor(Color.rgb(255, 123, 77));
        } else if (position == 3) {
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
            myItem.name.setTextColor(Color.rgb(60, 237, 173));
        } else if (position == 4) {
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
            myItem.name.setTextColor(Color.rgb(60, 231, 237));
        } else if (position == 5) {
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
            myItem.name.setTextColor(Color.rgb(255, 108, 229));
        } else {
            // No colour call here, so rows past the sixth rely on the view's current text colour.
            myItem.name.setText(list.get(position).getName());
            myItem.kg_tv.setText(list.get(position).getSuttleWeight() + "kg");
            myItem.bizhong_tv.setText(list.get(position).getPercent() + "%");
        }
        // Both listeners are attached only when myClick is set at bind time; a row bound earlier
        // without a callback stays without listeners until it is rebound.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time and goes stale if the list
                    // changes without this row being rebound.
                    myClick.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    myClick.onLongClick(position);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire when the finger lifts.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyItem extends RecyclerView.ViewHolder {
        TextView name;
        TextView kg_tv;
        TextView bizhong_tv;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.materiel_allfragment_recy_item_name_tv);
            kg_tv = (TextView) itemView.findViewById(R.id.materiel_allfragment_recy_item_kg_tv);
            bizhong_tv = (TextView) itemView.findViewById(R.id.materiel_allfragment_recy_item_bizhong_tv);
        }
    }

    /**
     * Both callbacks receive the position that was current when the row was last bound, and an
     * implementer must supply both even if it only needs one.
     */
    public interface MyClick {
        public void onClick(int position);

        public void onLongClick(int position);
    }

    private MyClick myClick;

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
