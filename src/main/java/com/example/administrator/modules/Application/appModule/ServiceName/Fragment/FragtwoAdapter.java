/*
 * ListView adapter that draws each Chart as a row with a name, a count人(percent%) label and a
 * progress bar that climbs step by step to the count. setList replaces the data and asks the
 * ListView to redraw. getView reuses rows through a MyviewHolder kept in the view's tag, and each
 * bar's maximum comes from the first item's count, so the list must be ordered largest first for
 * the bars to compare correctly.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.Chart;
import com.example.administrator.modules.R;

import java.util.ArrayList;

public class FragtwoAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Empty until setList is called, so getCount is 0 at first; setList stores the caller's list
     * itself, not a copy.
     */
    ArrayList<Chart> list;
    private Context context;

    public FragtwoAdapter(Context mcontext) {
        this.context = mcontext;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<Chart>();
    }

    public ArrayList<Chart> getList() {
        return list;
    }

    /**
     * After the swap, notifyDataSetChanged makes the ListView rebuild its rows from the new list.
     */
    public void setList(ArrayList<Chart> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item after the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // List中设置每一个view的方法
        final MyviewHolder vh;
        // Inflation and the three view lookups happen once per row; the holder kept in the tag
        // serves every later rebind.
        if (convertView == null) {
            vh = new MyviewHolder();
            convertView = layoutInflater.inflate(R.layout.listitem_chart, null);
            vh.pb = (ProgressBar) convertView.findViewById(R.id.pb_number);
            vh.name_tv = (TextView) convertView.findViewById(R.id.tv_product_name);
            vh.tv_boxing_number = (TextView) convertView.findViewById(R.id.tv_boxing_number);
            convertView.setTag(vh);
        } else {
            vh = (MyviewHolder) convertView.getTag();
        }
        // 进度条最大值设为第一项的人数
        if (list.get(0) != null && list.get(0).getNumber() > 0) {
            // Item 0 is expected to have the highest count, so its bar is full and the others are
            // drawn in proportion; a zero count at item 0 leaves the previous maximum in place.
            vh.pb.setMax(list.get(0).getNumber());
        }

        // A new animation thread starts on each getView, also for recycled rows. It takes 8 ms per
        // step, so a count of 50 fills in about 0.4 s.
        // A recycled row stops the thread its earlier bind started.
        if (vh.thread != null) {
            vh.thread.interrupt();
        }
        vh.thread = new Thread() {
            @Override
            public void run() {
                int i = 0;
                // The count is read again from the list on every step rather than once before the
                // loop.
                while (i < list.get(position).getNumber()) {
                    i++;
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt from a later rebind stops this loop, so only the newest
                        // thread keeps moving the bar.
                        return;
                    }
                    vh.pb.setProgress(i);
                }
            }
        };
        vh.thread.start();

        vh.name_tv.setText(list.get(position).getProductName());
        // A count of 12 with a percentage of 40 is shown as 12人(40%).
        vh.tv_boxing_number.setText(list.get(position).getNumber() + "人"+"("
                +list.get(position).getPercentagenumber()+"%"+")");
        return convertView;
    }

    /**
     * Holds the row's views and its animation thread so a rebind can stop the old thread before
     * starting a new one.
     */
    public static class MyviewHolder {
        TextView name_tv;// 产品名字
        ProgressBar pb;  // 进度条
        TextView tv_boxing_number;
        Thread thread;
    }
}
