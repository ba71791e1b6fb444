/*
 * A RecyclerView version of the same progress-bar rows, using the materiel_home_pb_listitem layout
 * and view ids that MaterielHomePbAdapter uses, plus a flag that picks which weight is shown.
 * setList sets the list and the flag together and redraws once, so the flag applies to every row
 * until the next call. A MyClick set before binding receives taps and long presses with the row
 * position. The list passed in must not be null, because getItemCount calls size on it.
 */
package com.example.administrator.modules.Application.appModule.materiel.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.materiel.Bean.MaterielHome_TodayDatatwo;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class MaterielHomeRecyPbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<MaterielHome_TodayDatatwo> list;
    LayoutInflater layoutInflater;
    /**
     * Set only through setList, and null until its first call.
     */
    String flag;

    public List<MaterielHome_TodayDatatwo> getList() {
        return list;
    }


    public void setList(List<MaterielHome_TodayDatatwo> list, String flag) {
        this.list = list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    public MaterielHomeRecyPbAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.materiel_home_pb_listitem, null);
        RecyclerView.ViewHolder vh = new MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyItem myItem = (MyItem) holder;
        myItem.name_tv.setText(list.get(position).getName());
        myItem.number_tv.setText(list.get(position).getPercent() + "%");
        // Only a flag of exactly "Nocomplete", matched case-sensitively, shows gross weight; null
        // or any other value, such as "nocomplete", shows net weight. With gross 40 and net 35 a
        // row reads "40/" under "Nocomplete" and "35/" otherwise.
        if (flag == null) {
            myItem.suttleweight_tv.setText(list.get(position).getSuttleWeight() + "/");
        } else if (flag != null) {
            if (flag.equals("Nocomplete")) {
                myItem.suttleweight_tv.setText(list.get(position).getGrossWeight() + "/");
            } else {
                myItem.suttleweight_tv.setText(list.get(position).getSuttleWeight() + "/");
            }
        }


        // The same percent drives both the "%" text and the bar, which is measured against the
        // bar's max, 100 unless the layout sets another value.
        myItem.pb.setProgress(list.get(position).getPercent());
        // Listeners are attached only while myClick is set, and they report the position captured
        // at this bind.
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
                    // Returning true consumes the long press, so no click follows it.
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
        ProgressBar pb;
        TextView name_tv;
        TextView number_tv;
        TextView suttleweight_tv;

        public MyItem(View itemView) {
            super(itemView);
            pb = (ProgressBar) itemView.findViewById(R.id.home_pb_listitem_pb_number);
            name_tv = (TextView) itemView.findViewById(R.id.home_pb_listitem_name);
            number_tv = (TextView) itemView.findViewById(R.id.home_pb_listitem_number);
            suttleweight_tv = (TextView) itemView.findViewById(R.id.home_pb_listitem_suttleweight_tv);
        }
    }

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
