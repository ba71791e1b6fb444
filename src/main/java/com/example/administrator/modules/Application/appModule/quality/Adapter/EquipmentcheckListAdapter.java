/*
 * ListView adapter over a list of SecInfo records that renders one row per record and reuses row
 * views through a tagged ViewHolder. The row count follows the list, but every row is filled with
 * the same fixed text and the same warning image. As a result, the contents of the records do not
 * reach the screen.
 */
package com.example.administrator.modules.Application.appModule.quality.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class EquipmentcheckListAdapter extends BaseAdapter {
    Context context;
    List<SecInfo> list;

    public EquipmentcheckListAdapter(Context c) {
        context = c;
        list = new ArrayList<>();
    }

    public List<SecInfo> getList() {
        return list;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws. The list must be non-null, because
     * getCount reads its size.
     */
    public void setList(List<SecInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.e("tttttttttt", "TTTTTTT111=" + list.size());
        return list.size();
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
        ViewHolder vh;

        // View lookups are inflated and cached only for a fresh row. A recycled row brings its
        // ViewHolder back through the view tag.
        if (view == null) {
            vh = new ViewHolder();
            Log.e("tttttttttt", "TTTTTTT2222=");
            // Inflating with a null parent means the layout params from the row XML root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout
                    .inspection_statistic_list_item, null);
            vh.name = (TextView) view.findViewById(R.id
                    .inspection_statistic_list_item_powerbox_checktime_tv);
            vh.img = (ImageView) view.findViewById(R.id.inspection_statistic_list_item_img);
            view.setTag(vh);
        } else {
            Log.e("tttttttttt", "TTTTTTT=");
            vh = (ViewHolder) view.getTag();
        }

        vh.name.setText("需要提交书面整改报告");

        vh.img.setBackground(context.getResources().getDrawable(R.mipmap.yujing));

        return view;
    }

    public static class ViewHolder {
        TextView name;
        ImageView img;
    }

    public interface MyClick {
        void onClick(int position);
    }

}
