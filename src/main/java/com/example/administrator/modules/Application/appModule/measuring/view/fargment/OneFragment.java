/*
 * Shows a 3D pie chart of two counts, normal and abnormal, drawn with the rchart library inside a
 * ChartPanel. The counts are passed to the constructor, stored in the arguments Bundle and read
 * back in onCreate, so a fragment recreated through the empty constructor keeps them. onCreateView
 * inflates circelchat_layout. onViewCreated then calls initChartView to build the chart and adds
 * its panel to the FrameLayout chart_linear.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.fargment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.PieChart3D01View;
import com.example.administrator.modules.R;
import com.java4less.rchart.Chart;
import com.java4less.rchart.FillStyle;
import com.java4less.rchart.Legend;
import com.java4less.rchart.LineStyle;
import com.java4less.rchart.PieDataSerie;
import com.java4less.rchart.PiePlotter;
import com.java4less.rchart.Title;
import com.java4less.rchart.android.ChartPanel;
import com.java4less.rchart.gc.ChartColor;
import com.java4less.rchart.gc.ChartFont;
import com.java4less.rchart.gc.GraphicsProvider;

/**
 * Description:楼层测试信息条目数量饼状图
 */
@SuppressLint("ValidFragment")
public class OneFragment extends Fragment {

    /**
     * Boxed counts. initChartView unboxes them into a double array, so a null count there throws
     * NullPointerException.
     */
    private Integer normal;
    private Integer abnormal;
    /**
     * The system uses this constructor when it recreates the fragment; onCreate reads
     * getArguments() with no null check, so arguments must already have been set.
     */
    public OneFragment() {
    }

    /**
     * The counts are also kept in the fragment arguments, from which a fragment that the system
     * recreates reads them back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public OneFragment(Integer normal,Integer abnormal){
        this.normal=normal;
        this.abnormal=abnormal;
        Bundle arguments = new Bundle();
        arguments.putSerializable("normal", normal);
        arguments.putSerializable("abnormal", abnormal);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the counts back by the same keys used in the constructor, on first creation and on
        // recreation alike.
        normal = (Integer) getArguments().getSerializable("normal");
        abnormal = (Integer) getArguments().getSerializable("abnormal");
    }
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // With a null parent, the layout_ attributes on the layout's root element are not applied
       // when it is inflated.
       View view=inflater.inflate(R.layout.circelchat_layout,null);
       return view;
}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //创建排列参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //获取屏幕尺寸
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int scrWidth = (int) (dm.widthPixels * 0.35);
        int scrHeight = (int) (dm.heightPixels * 0.35);
        final RelativeLayout.LayoutParams paramCalendar = new RelativeLayout.LayoutParams(scrWidth, scrHeight);
        paramCalendar.addRule(RelativeLayout.CENTER_IN_PARENT);
        PieChart3D01View pieChart3D01View = new PieChart3D01View(getContext());
        // The cast requires chart_linear to be declared as a FrameLayout in circelchat_layout.
        FrameLayout linearLayout = (FrameLayout) view.findViewById(R.id.chart_linear);
        ChartPanel panel =new ChartPanel(getContext());
        // The chart is fully built before the panel is added to the layout.
        panel.setChart(initChartView());
        linearLayout.addView(panel);
    }

    /**
     * 初始化饼图
     */
    private Chart initChartView()  //饼状图
    {
        // Fill styles pair with values by position: the first slice, normal, is light sky blue and
        // the second, abnormal, is light pink.
        FillStyle[] fillStyleArray = {new FillStyle(GraphicsProvider.getColor(ChartColor.LIGHTSKYBLUE)),
                new FillStyle(GraphicsProvider.getColor(ChartColor.LIGHTPINK))};
        // The value array, fill styles and boolean array each hold two entries in the same order:
        // normal first, then abnormal.
        PieDataSerie pds = new PieDataSerie(new double[]{normal, abnormal},   // 正常与异常的数量
                fillStyleArray,
                new boolean[]{false, false},
                new String[]{});

        // Text for the slice values is drawn in 20-point plain Arial.
        pds.valueFont= GraphicsProvider.getFont("Arial", ChartFont.PLAIN, 20);
        pds.textDistanceToCenter = 1.4;
        Title title = new Title("");      //饼图标题
        PiePlotter pp = new PiePlotter(); //饼

        // Draws the pie with a 3D effect and a thin black border around the slices.
        pp.effect3D=true;
        pp.border=new LineStyle(1f, GraphicsProvider.getColor(ChartColor.BLACK),1);

        pp.labelFormat = " ";               //标签格式
        pp.radiusModifier=1.50;         //饼的半径
        pp.space=15;
        Legend legend = new Legend();
        legend.legendLabel= " "; //图例标签留空
        Chart chart = new Chart(title, pp, null, null);
        // The chart has a fixed 320 by 320 size, set just below, and does not follow the 35%
        // screen measurements computed in onViewCreated.
        chart.layout = 2;
        chart.legend = legend;
        chart.back = new FillStyle(GraphicsProvider.getColor(ChartColor.WHITE));
        chart.setHeight(320);
        chart.setWidth(320);
        // add chart series to chart
        chart.addSerie(pds);
            return chart;
    }
}
