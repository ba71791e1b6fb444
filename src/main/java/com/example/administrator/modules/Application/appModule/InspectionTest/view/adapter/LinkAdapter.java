/*
 * A RecyclerView adapter that lists LinkBean contacts with a radio button and a letter header per
 * group, and supports search by collapsing rows instead of removing them. search sets each bean's
 * show flag and rebinds everything. onBindViewHolder then collapses hidden rows and uses
 * getPositionForSection to put a letter header only on the first visible row of each letter. A row
 * click toggles that bean's checked state. When flag is true, the click also unchecks the row
 * remembered in the static frontPosition, which makes the choice single-select.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.LinkBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.CheckRadioButton;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.custom_view.GlobalValue;
import com.example.administrator.modules.R;

import java.util.List;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.ViewHolder> implements View.OnClickListener {
    private List<LinkBean> nameList;
    final GlobalValue globalValue = new GlobalValue();
    /**
     * Static, so every LinkAdapter instance shares it. It holds the last row that was bound as
     * checked or clicked, and stays null until either happens.
     */
    private static Integer frontPosition = null;
    /**
     * When true, clicking one row unchecks the row in frontPosition, so at most one selection is
     * kept through clicks.
     */
    private boolean flag;

    public List<LinkBean> getNameList() {
        return nameList;
    }

    public void setNameList(List<LinkBean> nameList) {
        this.nameList = nameList;
    }

    public LinkAdapter(List<LinkBean> nameList,boolean flag) {
        this.nameList = nameList;
        this.flag = flag;
    }

    @Override
    public LinkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linke_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Hidden rows are collapsed rather than removed, so adapter positions keep matching
        // nameList indexes.
        if (!nameList.get(position).isShow()) {
            holder.setVisibility(false);
        } else {
            holder.setVisibility(true);
        }

        holder.name.setText(nameList.get(position).getName());

        // The radio button is not clickable, so taps reach only the row listener below, which
        // keeps the button and the bean in step.
        holder.radioButton.setClickable(false);
        final LinkBean contact = nameList.get(position);
        String catalog = contact.getFirstLetter();
        // The header shows only on the first visible row with this letter. With letters a, b, b
        // all shown, row 1 gets "B" and row 2 none; if row 1 is hidden, row 2 gets it.
        if (position == getPositionForSection(catalog)) {
            holder.initial.setVisibility(View.VISIBLE);
            holder.initial.setText(contact.getFirstLetter().toUpperCase());
        } else {
            holder.initial.setVisibility(View.GONE);
        }
        if (contact.isChecked()) {
            holder.radioButton.setChecked(true);
            // Recording a checked bean at bind time lets a later click on another row find and
            // clear it.
            frontPosition = position;
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.linkeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The earlier selection is cleared only if it is a different row. The size check
                // skips an index that no longer fits after nameList was replaced with a shorter
                // list.
                if (flag && frontPosition != null && frontPosition != position && frontPosition < nameList.size()) {
                    nameList.get(frontPosition).setChecked(false);
                    notifyItemChanged(frontPosition);
                }
                // This toggles the row, so clicking the selected row again unchecks it.
                // frontPosition is updated below in both cases.
                if (holder.radioButton.isChecked()) {
                    holder.radioButton.setChecked(false);
                    nameList.get(position).setChecked(false);
                } else {
                    holder.radioButton.setChecked(true);
                    nameList.get(position).setChecked(true);
                }
                frontPosition = position;

            }
        });

    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckRadioButton radioButton;
        RelativeLayout linkeItem;
        TextView initial;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.linkman_list_name);
            radioButton = (CheckRadioButton) itemView.findViewById(R.id.linkman_list_pull_down);
            linkeItem = (RelativeLayout) itemView.findViewById(R.id.linkman_list_item_rl);
            initial = (TextView) itemView.findViewById(R.id.linkman_list_initial);
        }

        /**
         * GONE alone would still leave the item's layout params, so the size is set to 0x0 to
         * collapse its slot. Showing restores WRAP_CONTENT in both dimensions.
         */
        public void setVisibility(boolean show) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (show) {
                //如果需要显示
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // 如果需要隐藏
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * A linear scan for the first visible row whose first letter equals catalog, ignoring case. It
     * returns -1 when none matches. catalog must be non-null, because equalsIgnoreCase is called
     * on it.
     */
    public int getPositionForSection(String catalog) {
        int position;
        for (position = 0; position < getItemCount(); position++) {
            String sortStr = nameList.get(position).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr) && nameList.get(position).isShow()) {
                return position;
            }
        }
        return -1;
    }

    /**
     * A null or empty content shows every row. Otherwise a row stays visible if its name contains
     * content (case-sensitive) or its first letter equals content ignoring case. For example, "b"
     * keeps a bean whose first letter is "B" even if its name has no "b".
     */
    public void search(String content) {
        for (int position = 0; position < getItemCount(); position++) {
            String sortStr = nameList.get(position).getName();
            if (content == null || content.isEmpty()) {
                nameList.get(position).setShow(true);
            } else {
                Log.e("getFirstLetter", nameList.get(position).getFirstLetter());
                Log.e("content", content);
                if ((sortStr.contains(content) || nameList.get(position).getFirstLetter().equalsIgnoreCase(content))) {
                    nameList.get(position).setShow(true);
                } else {
                    nameList.get(position).setShow(false);
                }
            }
        }
        // A full rebind is needed because hiding one row can move a letter header onto another
        // row.
        notifyDataSetChanged();
    }
}
