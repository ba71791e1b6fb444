/*
 * Shows Notice_People groups in a RecyclerView, one row per group with its name, its person count
 * in parentheses, a check mark and a link to view the next level down. Tapping a row flips the
 * group's checked flag on the model. It also adds or subtracts the group's person count from a
 * running total and pushes that total to NoticePeopleTwoActivity's bottom label through a static
 * setter. While a group is checked its drill-down link is disabled and recoloured. While it is
 * unchecked, the link opens NoticePeopleThreeActivity with the group's details and the flag and
 * JSON given to the constructor.
 */
package com.example.administrator.modules.Application.appModule.Notice.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.CheckRadioButton;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_People;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticePeopleThreeActivity;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticePeopleTwoActivity;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class NoticePeopleRecytwoAdapter extends RecyclerView.Adapter<NoticePeopleRecytwoAdapter.MyViewHolder> {

    Context context;
    List<Notice_People> lists;
    LayoutInflater layoutInflater;
    private MyClick myClick;
    String flag;
    String json;
    /**
     * Running sum of the person counts of groups checked by tapping rows here; it starts at 0 and
     * only the row click listener changes it, not setLists or rebinding. Example: checking groups
     * of 5 and 3 gives 8, then unchecking the 5 leaves 3.
     */
    int number = 0;

    /**
     * flag and json are not read by this adapter; they are passed unchanged as extras to
     * NoticePeopleThreeActivity.
     */
    public NoticePeopleRecytwoAdapter(Context context, String flag, String json) {
        this.context = context;
        this.lists = new ArrayList<>();
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.flag = flag;
        this.json = json;
    }

    public List<Notice_People> getLists() {
        return lists;
    }

    /**
     * Keeps the given list reference itself and redraws every row.
     */
    public void setLists(List<Notice_People> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public NoticePeopleRecytwoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.notice_twopeople_item, parent, false);
        NoticePeopleRecytwoAdapter.MyViewHolder mv = new NoticePeopleRecytwoAdapter.MyViewHolder(view);
        return mv;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final NoticePeopleRecytwoAdapter.MyViewHolder holder, final int position) {
        holder.grouping_name.setText(lists.get(position).getMailTreeName());
        holder.number_tv.setText("(" + lists.get(position).getPersonNumber() + ")");

        // The check mark ignores direct taps, so only the row listener below can change it, and it
        // changes the model and the view together.
        holder.radioButton.setClickable(false);
        final Notice_People notice_people = lists.get(position);
        // Check state is reapplied from the model on every bind because a recycled holder still
        // shows the previous row's state.
        if (notice_people.isChecked()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        //选中
        holder.linkeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the view's current state, which matches the model because it
                // was set from the model just above.
                if (holder.radioButton.isChecked()) {
                    holder.radioButton.setChecked(false);

                    lists.get(position).setChecked(false);

                    holder.xiaji_rl.setClickable(true);
                    holder.xiaji_tv.setTextColor(context.getResources().getColor(R.color.select_dialog));
                    // The label is rebuilt from the new total, e.g. 8 minus a group of 5 shows
                    // "已选择：3人".
                    number = number - lists.get(position).getPersonNumber();
                    NoticePeopleTwoActivity.setBottom_number_tv("已选择：" + number + "人");

                } else {
                    holder.radioButton.setChecked(true);

                    lists.get(position).setChecked(true);

                    holder.xiaji_rl.setClickable(false);
                    holder.xiaji_tv.setTextColor(context.getResources().getColor(R.color.select_dialog2));
                    number = number + lists.get(position).getPersonNumber();
                    NoticePeopleTwoActivity.setBottom_number_tv("已选择：" + number + "人");

                }
            }
        });
        //下级
        holder.xiaji_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看下级
                Intent intent = new Intent(context, NoticePeopleThreeActivity.class);
                // Every extra is a string; the count and position are turned into text with "" +,
                // and the position goes under the key "positon", so the reading side has to use
                // these exact keys.
                intent.putExtra("name", lists.get(position).getMailTreeName());
                intent.putExtra("num", "" + lists.get(position).getPersonNumber());
                intent.putExtra("flag", flag);
                intent.putExtra("data_json", json);
                intent.putExtra("positon", "" + position);

                context.startActivity(intent);
            }
        });
        // Set after the listener, since setting a listener makes the view clickable again.
        holder.xiaji_rl.setClickable(!notice_people.isChecked());
        holder.xiaji_tv.setTextColor(context.getResources().getColor(
                notice_people.isChecked() ? R.color.select_dialog2 : R.color.select_dialog));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row's child views, looked up once by id from notice_twopeople_item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView grouping_name;
        CheckRadioButton radioButton; //选中
        RelativeLayout linkeItem;
        TextView number_tv;
        RelativeLayout xiaji_rl;    //下级
        TextView xiaji_tv;    //下级

        public MyViewHolder(View itemView) {
            super(itemView);
            radioButton = (CheckRadioButton) itemView.findViewById(R.id.notice_twopeople_item_pull_down);
            linkeItem = (RelativeLayout) itemView.findViewById(R.id.notice_twopeople_item_rl);
            grouping_name = (TextView) itemView.findViewById(R.id.notice_twopeople_item_Grouping_tv);
            number_tv = (TextView) itemView.findViewById(R.id.notice_twopeople_item_Grouping_number_tv);
            xiaji_rl = (RelativeLayout) itemView.findViewById(R.id.notice_twopeople_item_xiaji_rl);
            xiaji_tv = (TextView) itemView.findViewById(R.id.notice_twopeople_item_xiaji_tv);
        }
    }


    //define interface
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
