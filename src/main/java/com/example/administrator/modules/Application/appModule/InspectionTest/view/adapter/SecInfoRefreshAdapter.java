/*
 * A ListView BaseAdapter that renders SecInfo records in one of two modes, chosen by isShowState.
 * In inspection mode it shows the inspector, the check content, the mapped result label and a
 * status badge. In rectification mode it shows the rectifier, the rectification message and a
 * colored state taken from the rectification record. getView reuses the convertView and keeps the
 * looked-up child views in a holder stored in the view's tag. The list is given through setList
 * and is treated as empty while it is null.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.R;

import java.util.List;

public class SecInfoRefreshAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setList is called; getCount then reports 0.
     */
    private List<SecInfo> list;
    private boolean flag;
    private boolean isShowState;

    public List<SecInfo> getList() {
        return list;
    }

    /**
     * Only the reference is replaced. The ListView redraws after the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<SecInfo> list) {
        this.list = list;
    }

    public SecInfoRefreshAdapter(boolean flag, boolean isShowState) {
        this.flag = flag;
        this.isShowState = isShowState;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse. The holder is stored in the
        // tag so reused rows skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.security_check_item, viewGroup, false);
            holder = new ViewHolder(view);
            context = viewGroup.getContext();
            view.setTag(holder);

        } else
            holder = (ViewHolder) view.getTag();
        SecInfo secInfo = (SecInfo) list.get(i);

        // tree name must be non-empty, since charAt(0) on an empty string throws.
        holder.check_properties.setText(String.valueOf(secInfo.getTreeName().charAt(0)));
        if (isShowState) {
            // The name is comma-separated and the second field is shown, for example "a,b" gives
            // "b". A name without a comma makes [1] throw.
            holder.rummager.setText("检查人: " + secInfo.getName().split(",")[1]);
            holder.check_con.setText(secInfo.getCheckCon());
            holder.check_result.setText("检查结果: ");
            // "0" maps to 检查通过 (check passed), "1" to 口头警告 (verbal warning), and any other value
            // to 书面整改 (written rectification).
            holder.check_result_name.setText(secInfo.getResult().equals("0") ? "检查通过" : secInfo.getResult().equals("1") ? "口头警告" : "书面整改");

        } else {
            holder.check_con.setText(secInfo.getSecRect().getRectifiesMess());
            holder.rummager.setText("整改人: " + secInfo.getSecRect().getName().split(",")[1]);
            holder.check_result.setText("整改状态: ");
            try {
                // A numeric state chooses by parity: "2" is even and gives 待整改 (awaiting
                // rectification), "3" is odd and gives 待复检 (awaiting re-inspection). A non-numeric
                // or null value makes Integer.valueOf throw NumberFormatException, which is shown
                // as 已通过 (passed).
                Integer j = Integer.valueOf(secInfo.getSecRect().getRectifiesBack());
                if (j % 2 == 0) {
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
        // The badge is set only in inspection mode.
        if (isShowState) {
            Log.e("getResult", secInfo.getResult());
            // Only result "2" (written rectification) looks at the rectification record. A back
            // value of "y" gives the finished icon, and any other value gives the pending icon.
            // With no record, or any other result, the row gets the completed icon.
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

        return view;
    }

    class ViewHolder {
        TextView check_properties;
        TextView rummager;
        TextView date;
        TextView check_con;
        TextView check_result;
        ImageView pass;
        View itemView;
        TextView check_result_name;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            check_properties = (TextView) itemView.findViewById(R.id.security_item_check_properties);
            rummager = (TextView) itemView.findViewById(R.id.security_item_rummager);
            date = (TextView) itemView.findViewById(R.id.security_item_date);
            check_con = (TextView) itemView.findViewById(R.id.security_item_check_con);
            check_result = (TextView) itemView.findViewById(R.id.security_item_check_result);
            pass = (ImageView) itemView.findViewById(R.id.security_item_pass);
            check_result_name = (TextView) itemView.findViewById(R.id.security_item_check_result_name);
        }
    }


}
