/*
 * Draws a two-bar column chart from a MeasuringBean list: one x-axis label per entry from its
 * creation date, and one column per entry holding its sum and unusual counts. setChartViewData
 * builds the labels and passes them with the bean to generateSubcolumnsData, which builds the
 * chart data, stores it in the static field, sets up zoom and scroll, and sizes the viewports.
 * Labels and columns share the list index, so entry i is both label i and column i.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.util;

import android.graphics.Color;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.measuring_main.MeasuringBean;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Helper methods for generating ColumnChart with subcolumns.
 * 
 */
public class Tools {
	/**
	 * Static switches read on every call; changing one affects every chart drawn afterwards.
	 */
	private static boolean hasAxes = true;
	private static boolean hasAxesNames = true;
	private static boolean hasLabels = true;
	private static boolean hasLabelForSelected = false;
	private MeasuringBean bean;

	/**
	 * The bean, its data and its list must be non-null. Each createDate string becomes the label
	 * at x position i.
	 */
	public static void setChartViewData(ColumnChartView chart, MeasuringBean bean) {
		List<String> title = new ArrayList<>();
		List<AxisValue> axisXValues = new ArrayList<>();

		for (int i = 0; i < bean.getData().getList().size(); i++){
			title.add(bean.getData().getList().get(i).getCreateDate());
		}

		for (int i = 0; i < title.size(); ++i) {
			axisXValues.add(new AxisValue(i).setLabel(title.get(i)));
		}

		generateSubcolumnsData(chart, axisXValues, bean);
	}



	/**
	 * Shared by every call and overwritten each time, so it holds only the most recently built
	 * chart data.
	 */
	private static ColumnChartData data;

	private static void
	generateSubcolumnsData(ColumnChartView chart , List<AxisValue> axisXValues, MeasuringBean bean) {
		List<Column> columns = new ArrayList<Column>();
		for (int i = 0; i < bean.getData().getList().size(); i++) {
			List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
			// The first bar is the sum and the second the unusual count; both strings go through
			// Integer.parseInt, so a blank or non-numeric value throws NumberFormatException and
			// no chart is set.
			values.add(new SubcolumnValue(Integer.parseInt(bean.getData().getList().get(i).getSum()), Color.parseColor("#2CA7EA")));
			values.add(new SubcolumnValue(Integer.parseInt(bean.getData().getList().get(i).getUnusual()), Color.parseColor("#8BC948")));
			Column column = new Column(values);
			column.setHasLabels(hasLabels);
			column.setHasLabelsOnlyForSelected(hasLabelForSelected);
			columns.add(column);
		}
		data = new ColumnChartData(columns);

		// With axes on, only the bottom axis carries the date labels, shown flat and outside the
		// plot.
		if (hasAxes) {
			Axis axisX = new Axis(axisXValues);
			axisX.setHasTiltedLabels(false);
			axisX.setInside(false);
			data.setAxisXBottom(axisX);
		} else {
			data.setAxisXBottom(null);
			data.setAxisYLeft(null);
		}

		// Value labels are drawn small and grey on an opaque white background instead of the auto
		// background colour.
		data.setValueLabelTextSize(7);
		data.setFillRatio(0.35f);
		data.setValueLabelsTextColor(Color.parseColor("#B1B4B7"));
		data.setValueLabelBackgroundColor(Color.parseColor("#ffffff"));
		data.setValueLabelBackgroundAuto(false);


		// Zoom and scroll act only along x inside the chart itself, because container scrolling is
		// turned off.
		chart.setInteractive(true);
		chart.setZoomType(ZoomType.HORIZONTAL);
		chart.setScrollEnabled(true);
		chart.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);

		chart.setColumnChartData(data);

		// Must run after setColumnChartData so the height comes from the new data. The arguments
		// are left, top, right and bottom: x runs from -0.7 to 31, and top is 1.25 times that
		// height, so a height of 40 gives a top of 50 and leaves headroom above the tallest bar.
		Viewport maxViewport = new Viewport(-0.7f, (chart.getMaximumViewport().height())*(1.25f), 31, 0);
		chart.setMaximumViewport(maxViewport);

		// The visible window spans x 0 to 7, about seven columns at a time. Its top is the new
		// maximum height times 1.25 again, so a height of 40 becomes 50 and then 62.5.
		Viewport v2 = new Viewport(0.0f, (chart.getMaximumViewport().height())*(1.25f), 7, 0);
		chart.setCurrentViewport(v2);

		// Scrolls to the last column, the latest date.
		chart.moveTo(bean.getData().getList().size() - 1, 0.0f);

	}
}
