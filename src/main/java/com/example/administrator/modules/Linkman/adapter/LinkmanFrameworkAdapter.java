/*
 * Lists organization nodes in a ListView, each node a map with "id" and "name". The row shows the
 * name, and tapping it opens LinkmanListActicity for that node.
 */
package com.example.administrator.modules.Linkman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.modules.Linkman.view.LinkmanListActicity;
import com.example.administrator.modules.R;

import java.util.List;
import java.util.Map;

/**
 * 组织架构列表适配器：每项为一个节点 {id, name}，点击打开该节点的联系人列表
 */
public class LinkmanFrameworkAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map<String, String>> list;

    public LinkmanFrameworkAdapter(Context mContext, List<Map<String, String>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.linkman_framework_item, parent, false);
        }
        // Declared final so the click listener below can capture this row's node.
        final Map<String, String> node = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.linkman_framework_name);
        name.setText(node.get("name"));
        // A new listener is set on every bind, replacing the one left on a recycled row, so a tap
        // always opens the node currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LinkmanListActicity.class);
                // The keys "treeId" and "treeName" must match the ones the receiving activity
                // reads.
                intent.putExtra("treeId", node.get("id"));
                intent.putExtra("treeName", node.get("name"));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
