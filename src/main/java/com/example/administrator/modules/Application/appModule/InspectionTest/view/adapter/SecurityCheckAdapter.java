/*
 * A RecyclerView adapter over SecInfo records that renders the same two modes as the row layout
 * security_check_item: inspection results when isShowState is true, and rectification state when
 * it is false. Each bind writes the position into the item tag. It also sets a click listener that
 * first notifies onItem, when one is set, and then opens SecurityCheckItemInfoActivity with the
 * record and flag as extras. context is taken from the parent in onCreateViewHolder and is used to
 * start that activity.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckItemInfoActivity;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;

import java.io.Serializable;
import java.util.List;

public class SecurityCheckAdapter extends RecyclerView.Adapter<SecurityCheckAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Set in onCreateViewHolder. Clicks can only happen on created holders, so it is set before
     * startActivity uses it.
     */
    private Context context;
    private List<SecInfo> list;
    private RecycleViewLisitenter.onItemClickListener onItem;
    /**
     * Used only as the "flag" extra for the detail activity.
     */
    private boolean flag;
    private boolean isShowState;

    public SecurityCheckAdapter(boolean flag, boolean isShowState) {
        this.flag = flag;
        this.isShowState = isShowState;
    }

    public List<SecInfo> getList() {
        return list;
    }

    public void setList(List<SecInfo> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.security_check_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The Integer tag is read back by onClick to report the position to onItem.
        holder.itemView.setTag(position);

        SecInfo secInfo = list.get(position);

        // tree name must be non-empty, or charAt(0) throws.
        holder.check_properties.setText(String.valueOf(secInfo.getTreeName().charAt(0)));
        if (isShowState) {
            // The second comma-separated field of the name is shown, for example "a,b" gives "b".
            // A name without a comma makes [1] throw.
            holder.rummager.setText("检查人: " + secInfo.getName().split(",")[1]);
            holder.check_result.setText("检查结果: ");
            // "0" gives check passed, "1" gives verbal warning, and any other value gives written
            // rectification.
            holder.check_result_name.setText(secInfo.getResult().equals("0") ? "检查通过" : secInfo.getResult().equals("1") ? "口头警告" : "书面整改");
        } else {
            // Rectification mode needs a non-null getSecRect(), because it is dereferenced here
            // without a check.
            holder.rummager.setText("整改人: " + secInfo.getSecRect().getName().split(",")[1]);
            holder.check_result.setText("整改状态: ");
            try {
                // Parity chooses the label: "4" gives awaiting rectification and "5" gives
                // awaiting re-inspection. A non-numeric or null value throws NumberFormatException
                // and is shown as passed.
                Integer i = Integer.valueOf(secInfo.getSecRect().getRectifiesBack());
                if (i % 2 == 0) {
                    //待整改
                    holder.check_result_name.setText("待整改");
                    holder.check_result_name.setTextColor(Color.parseColor("#D8FFA81E"));
                } else {
                    //待复检
                    holder.check_result_name.setText("待复检");
                    holder.check_result_name.setTextColor(Color.parseColor("#D845A1FF"));
                }
            } catch (NumberFormatException e) {
                //已通过
                holder.check_result_name.setText("已通过");
                holder.check_result_name.setTextColor(Color.parseColor("#D811E99A"));
            }
        }
        holder.date.setText(secInfo.getCreationTime());
        // The check content is shown in both modes.
        holder.check_con.setText(secInfo.getCheckCon());

        if (isShowState) {
            // Only result "2" with a rectification record gets the finished or pending icon,
            // chosen by whether the back value is "y". Every other case gets the completed icon.
            if (secInfo.getResult().equals("2")) {
                if (secInfo.getSecRect() != null) {
                    if (secInfo.getSecRect().getRectifiesBack() != null && secInfo.getSecRect().getRectifiesBack().equals("y")) {
                        holder.pass.setBackgroundResource(R.mipmap.sec_info_rectification_finish);
                    } else {
                        holder.pass.setBackgroundResource(R.mipmap.sec_info_rectification);
                    }

                } else {
                    holder.pass.setBackgroundResource(R.mipmap.sec_info_completed);
                }
            } else {
                holder.pass.setBackgroundResource(R.mipmap.sec_info_completed);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified first, through onClick and the position tag. The detail
                // screen opens whether or not a listener is set.
                if (onItem != null) {
                    SecurityCheckAdapter.this.onClick(view);
                }
                Bundle bundle = new Bundle();
                // position is the value captured when this holder was last bound, so the record is
                // read from list at click time using that index. The cast requires SecInfo to be
                // Serializable.
                bundle.putSerializable("secInfo", (Serializable) list.get(position));
                Intent intent = new Intent(context, SecurityCheckItemInfoActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("flag", flag);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView check_properties;
        TextView rummager;
        TextView date;
        TextView check_con;
        TextView check_result;
        ImageView pass;
        TextView check_result_name;

        public ViewHolder(View itemView) {
            super(itemView);
            check_properties = (TextView) itemView.findViewById(R.id.security_item_check_properties);
            rummager = (TextView) itemView.findViewById(R.id.security_item_rummager);
            date = (TextView) itemView.findViewById(R.id.security_item_date);
            check_con = (TextView) itemView.findViewById(R.id.security_item_check_con);
            check_result = (TextView) itemView.findViewById(R.id.security_item_check_result);
            pass = (ImageView) itemView.findViewById(R.id.security_item_pass);
            check_result_name = (TextView) itemView.findViewById(R.id.security_item_check_result_name);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer position set in onBindViewHolder and is unboxed here.
        onItem.onItemClick(view, (int) view.getTag());
    }

    public void setOnItem(RecycleViewLisitenter.onItemClickListener onItem) {
        this.onItem = onItem;
    }


}
