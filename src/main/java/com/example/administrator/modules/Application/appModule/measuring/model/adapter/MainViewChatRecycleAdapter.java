/*
 * Shows exactly four pie-chart cells in a RecyclerView. Each bind creates a fresh PieChart3D01View
 * sized to 30% of the screen in both dimensions, clears the cell's FrameLayout and adds the chart
 * there, centered. The adapter itself serves as the item views' listener. A long press is wired
 * when the view is created and is forwarded, with the position stored as the view's tag during
 * binding, to the callback set through setOnItemLongClickLisitenter. initChart3D separately builds
 * a java4less rchart Chart holding a two-slice 3D pie.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.PieChart3D01View;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.R;
import com.java4less.rchart.Chart;
import com.java4less.rchart.FillStyle;
import com.java4less.rchart.Legend;
import com.java4less.rchart.LineStyle;
import com.java4less.rchart.PieDataSerie;
import com.java4less.rchart.PiePlotter;
import com.java4less.rchart.Title;
import com.java4less.rchart.gc.ChartColor;
import com.java4less.rchart.gc.ChartFont;
import com.java4less.rchart.gc.GraphicsProvider;

import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

public class MainViewChatRecycleAdapter extends RecyclerView.Adapter<MainViewChatRecycleAdapter.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    private PieChartData data;
    private boolean hasLabels = false;
    private boolean hasLabelsOutside = false;
    private boolean hasLabelForSelected = false;
    private List<List<SliceValue>> list;
    private Context context;
    private String[] lableName = new String[]{"正常", "异常", "合格率"};

    public MainViewChatRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the callback that onLongClick forwards to; until it is set, long presses are consumed
     * without any callback.
     */
    public void setOnItemLongClickLisitenter(RecycleViewLisitenter.onItemLongClickListener onLongItem) {
        this.onLongItem = onLongItem;
    }

    /**
     * Stores the callback that onClick forwards to, together with the tagged position.
     */
    public void setOnItemClickLisitenter(RecycleViewLisitenter.onItemClickListener onItem) {
        this.onItem = onItem;
    }

    private RecycleViewLisitenter.onItemClickListener onItem;

    private RecycleViewLisitenter.onItemLongClickListener onLongItem;


    /**
     * Holds only the FrameLayout that receives the chart, because the chart view itself is rebuilt
     * on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout chartLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            chartLayout = (FrameLayout) itemView.findViewById(R.id.chart_linear);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circelchat_layout, parent, false);
        // Only long presses are registered here, and the handler reads the position tag that
        // onBindViewHolder sets.
        view.setOnLongClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Chart size is 30% of the screen in each dimension
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080x1920 screen gives a 324x576 pixel chart, and the int cast truncates any
        // fraction.
        int scrWidth = (int) (dm.widthPixels * 0.3);
        int scrHeight = (int) (dm.heightPixels * 0.3);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scrWidth, scrHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        PieChart3D01View view = new PieChart3D01View(context);
        // The tag records the current position so the shared click handlers can report which cell
        // was touched after the view is recycled.
        holder.itemView.setTag(position);
        // Clearing first keeps a recycled cell from stacking a new chart on top of the one it
        // already held.
        holder.chartLayout.removeAllViews();
        holder.chartLayout.addView(view, layoutParams);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four and does not depend on any list or chart data.
        return 4;
    }

    @Override
    public void onClick(View v) {
        Log.e(MainViewChatRecycleAdapter.class.getSimpleName() + "--->", "onClick: -------------");
        if (onItem != null) {
            // The cast unboxes the Integer tag set in onBindViewHolder to give the callback the
            // cell's position.
            onItem.onItemClick(v, (int) v.getTag());

        }
    }


    @Override
    public boolean onLongClick(View v) {
        if (onLongItem != null) {
            onLongItem.onItemLongClick(v, (int) v.getTag());
        }
        // Returning true marks the long press as consumed, so no click is delivered after it.
        return true;
    }


    /**
     * A palette of seven rchart colors, held statically and so shared by all adapter instances.
     */
    static ChartColor[] color = {GraphicsProvider.getColor(ChartColor.CYAN), GraphicsProvider.getColor(ChartColor.BLUE),
            GraphicsProvider.getColor(ChartColor.GREEN), GraphicsProvider.getColor(ChartColor.YELLOW), GraphicsProvider.getColor(ChartColor.RED),
            GraphicsProvider.getColor(ChartColor.SKYBLUE), GraphicsProvider.getColor(ChartColor.PINK)};

    /**
     * Builds a 200x200 rchart pie on a white background: one series with values 60 and 40, labeled
     * by percentage, drawn in 3D with black borders and label lines.
     */
    private Chart initChart3D() {
        FillStyle[] fs = new FillStyle[]{new FillStyle(GraphicsProvider.getColor("#7fcbff")),
                new FillStyle(GraphicsProvider.getColor(ChartColor.RED)), new FillStyle(GraphicsProvider.getColor("#ffaacd"))};
        // Values 60 and 40 give slices of 60% and 40% of the pie; the boolean array is given per
        // slice, true for the first and false for the second.
        PieDataSerie pds = new PieDataSerie(new double[]{60, 40},
                fs,
                new boolean[]{true, false},
                null);
        pds.valueFont = GraphicsProvider.getFont("Arial",
                ChartFont.PLAIN, 14);

        pds.textDistanceToCenter = 1.6;
        Title title = new Title("一号楼");
        PiePlotter pp = new PiePlotter();
        pp.effect3D = true;
        pp.border = new LineStyle(1, GraphicsProvider.getColor(ChartColor.BLACK), 1);

        // The label format prints each slice's percentage instead of its raw value.
        pp.labelFormat = "#PERCENTAGE#";
        pp.radiusModifier = 3.2;//标签位置

        pp.space = 10;//饼图空间
        pp.labelLine = new LineStyle(1, GraphicsProvider.getColor(ChartColor.BLACK), 1);
        Legend legend = new Legend();
        legend.legendLabel = " ";
        Chart chart = new Chart(title, pp, null, null);
        chart.layout = 1;
        chart.back = new FillStyle(GraphicsProvider.getColor(ChartColor.WHITE));

        chart.topMargin = 0.1;
        chart.bottomMargin = 0.4;//底部标签的空间
        chart.leftMargin = 0.1;
        chart.legend = legend;
        chart.setHeight(200);
        chart.setWidth(200);

        chart.addSerie(pds);
        return chart;

    }
}
