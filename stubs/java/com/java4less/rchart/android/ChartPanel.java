// Stand-in for the java4less RChart library (com.java4less.rchart): the Android view that shows a Chart, sized as the chart asks when its layout lets it.
package com.java4less.rchart.android;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.java4less.rchart.Chart;

public class ChartPanel extends View {
    private Chart chart;

    public ChartPanel(Context context) {
        super(context);
    }

    public void setChart(Chart chart) {
        this.chart = chart;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = chart == null ? 0 : (int) (chart.getWidth() * density);
        int h = chart == null ? 0 : (int) (chart.getHeight() * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart != null) {
            chart.paint(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        }
    }
}
