/*
 * ListView adapter that shows one row per Chart: a name, a label of the form count人(percent%), and
 * a progress bar animated from zero up to the count. setList swaps in a new list and triggers a
 * redraw. getView reuses rows through the MyviewHolder stored in the view's tag and scales every
 * bar against the first item's count, so callers should pass the list sorted largest first.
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

public class FragoneAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getCount returns 0 before setList is called; setList replaces it by
     * reference rather than copying it.
     */
    ArrayList<Chart> list;
    private Context context;


    public FragoneAdapter(Context mcontext) {
        this.context = mcontext;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<Chart>();
    }

    public ArrayList<Chart> getList() {
        return list;
    }

    /**
     * notifyDataSetChanged makes the ListView call getCount and getView again, so the new rows are
     * drawn.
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
        // The row position doubles as the id, so ids carry no meaning across setList calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // List中设置每一个view的方法
        final FragoneAdapter.MyviewHolder vh;
        // A new row inflates the layout once and caches its three views in a holder set as the
        // view's tag; a recycled row reads that holder back instead of searching the views again.
        if (convertView == null) {
            vh = new FragoneAdapter.MyviewHolder();
            convertView = layoutInflater.inflate(R.layout.listitem_chart, null);
            vh.pb = (ProgressBar) convertView.findViewById(R.id.pb_number);
            vh.name_tv = (TextView) convertView.findViewById(R.id.tv_product_name);
            vh.tv_boxing_number = (TextView) convertView.findViewById(R.id.tv_boxing_number);
            convertView.setTag(vh);
        } else {
            vh = (FragoneAdapter.MyviewHolder) convertView.getTag();
        }
        // 进度条最大值设为第一项的人数
        if (list.get(0) != null && list.get(0).getNumber() > 0) {
            // With the list sorted largest first, item 0 has the top count and its bar fills
            // completely; if item 0's count is 0 the bar keeps whatever maximum it already had.
            vh.pb.setMax(list.get(0).getNumber());
        }

        // Every getView call starts its own thread that raises the progress by 1 every 8 ms. A
        // count of 100 runs 100 steps, about 0.8 s, and ends at the count.
        // A recycled row stops the thread its earlier bind started.
        if (vh.thread != null) {
            vh.thread.interrupt();
        }
        vh.thread = new Thread() {
            @Override
            public void run() {
                // Counts from 0, but the bar is only written after the first sleep, so a recycled
                // row keeps its old progress for about 8 ms.
                int i = 0;
                while (i < list.get(position).getNumber()) {
                    i++;
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning here ends the animation as soon as the row is rebound, leaving
                        // the bar where it stopped until the new thread writes to it.
                        return;
                    }
                    vh.pb.setProgress(i);
                }
            }
        };
        vh.thread.start();

        vh.name_tv.setText(list.get(position).getProductName());
        // For a count of 30 and a percentage of 60 the label reads 30人(60%).
        vh.tv_boxing_number.setText(list.get(position).getNumber() + "人" + "("
                + list.get(position).getPercentagenumber() + "%" + ")");
        return convertView;
    }

    /**
     * Per-row cache of the three views plus the running animation thread, kept so that rebinding
     * the row can interrupt it.
     */
    public static class MyviewHolder {
        TextView name_tv;// 产品名字
        ProgressBar pb;  // 进度条
        TextView tv_boxing_number;
        Thread thread;

    }


}
