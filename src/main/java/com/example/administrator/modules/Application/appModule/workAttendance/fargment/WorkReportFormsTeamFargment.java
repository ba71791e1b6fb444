/*
 * Shows team attendance statistics for a chosen date range and department: a line chart of daily
 * attendance counts, an attendance rate and a member list. When the activity is created it binds
 * the views, requests the department list, draws a placeholder chart from five zero points and
 * wires the listeners. The first time the fragment becomes visible, it posts the start date, end
 * date and department text to the statistics endpoint. The response refills the date and score
 * arrays, redraws the chart and rebuilds the member adapter. Only picking an end date within 0 to
 * 30 days of the start reloads; picking a start date or a department only changes the text used by
 * the next load.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.fargment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.measuring.model.adapter.DialogRecycleViewListener;
import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkReportFormsTeamAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.util.TimeCalculation;
import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.modules.Application.appModule.workAttendance.view.activity.WorkReportFormsActivity;
import com.example.administrator.modules.Main.view.CustomDialog;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.ResultCode;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class WorkReportFormsTeamFargment extends Fragment implements View.OnClickListener, DialogRecycleViewListener.onItemDialogClickListener {
    /**
     * Created in initView; both request methods read their endpoints from it, so they depend on
     * initView having run first.
     */
    private WorkUrl workUrl;

    private TextView startDate;  //开始时间
    private TextView dateClosed; //结束时间
    private TextView department; // 部门
    private LineChartView lineChart;
    private DatePickerDialog.OnDateSetListener startDataSetListener;    // 开始时间的Listener
    private DatePickerDialog.OnDateSetListener dateClosedSetListener;  // 结束时间的Listener
    private TextView attendanceRate;  // 考勤率  （出勤人数/总人数）

    /**
     * Snapshot taken when the fragment is constructed; mYear, mMonth and mDay seed the default
     * date texts and are the initial selection of every date picker, and they are never updated
     * after a pick.
     */
    private Calendar c = Calendar.getInstance();
    private int mYear = c.get(Calendar.YEAR);
    private Integer mMonth = c.get(Calendar.MONTH);
    private Integer mDay = c.get(Calendar.DAY_OF_MONTH);

    private List<PointValue> mPointValues;    //点的坐标值
    private List<AxisValue> mAxisXValues;      //点的标注

    private CustomDialog dialog;             // 团队日志部门的Dialog
    private RecyclerView teamRv;
    private List<String> linkmanWorkList;    // 部门数据
    private List<Map<String, String>> memberList;           // 成员出勤数据
    private WorkReportFormsTeamAdapter adapter;             // 团队成员

    private WorkReportFormsActivity activity;

    /**
     * Placeholder data so the chart drawn in onActivityCreated has five points before any
     * response; a successful statistics response replaces both arrays whole.
     */
    private String[] date = {"0.0", "0.0", "0.0", "0.0", "0.0"};        //X轴的标注
    private String[] score = {"0", "0", "0", "0", "0"};   //图表的数据点

    /**
     * Makes only the first visible transition trigger a load; every later load comes from the end
     * date listener.
     */
    private boolean isFirstLoad = true;   // 是否是第一次加载

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fargment_work_report_forms_team, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because it assigns workUrl, used by loadLinkmanWork, and
        // lineChart, used by initHelloLineChart.
        initView();  // 初始化布局
        loadLinkmanWork(); // 加载部门
        initHelloLineChart();
        setListener(); // 添加事件
    }

    /**
     * 初始化布局
     */
    private void initView() {
        startDate = (TextView) getView().findViewById(R.id.work_report_forms_team_start_data);
        dateClosed = (TextView) getView().findViewById(R.id.work_report_forms_team_date_closed);
        department = (TextView) getView().findViewById(R.id.work_report_forms_team_department);
        lineChart = (LineChartView) getView().findViewById(R.id.work_report_forms_line_chart);
        teamRv = (RecyclerView) getView().findViewById(R.id.work_report_forms_team_rv);
        attendanceRate = (TextView) getView().findViewById(R.id.work_report_forms_team_attendance_rate);

        activity = (WorkReportFormsActivity) getActivity();
        workUrl = new WorkUrl();

        // Calendar months are zero-based, hence the +1. The texts are unpadded (month index 2
        // becomes "3"). The same texts are posted as request parameters and parsed again in the
        // end date listener.
        dateClosed.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        startDate.setText(mYear + "-" + (mMonth + 1) + "-1");

        LinearLayoutManager lateRvManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 禁止列表自身竖直滚动
                return false;
            }
        };
        teamRv.setLayoutManager(lateRvManager);
    }

    /**
     * 加载部门
     */
    private void loadLinkmanWork() {
        // No form parameters are sent. Until a response with code "0" arrives, linkmanWorkList
        // stays null and a department click shows the no-department toast; other codes leave it
        // unchanged.
        OKhttpManager.getInstance(getContext()).sendComplexForm(workUrl.linkmanWorkUrl(), null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                if (jsonValue != null && !jsonValue.isEmpty()) {
                    ResultCode<List<String>> result = JSONObject.parseObject(jsonValue, new TypeReference<ResultCode<List<String>>>() {
                    });
                    if (result.getCode().equals("0")) {
                        linkmanWorkList = result.getData();  // 部门数据
                        if (linkmanWorkList == null) {
                            linkmanWorkList = new ArrayList<>();
                        }
                        // The all-departments entry is inserted at index 0, and onItemDialogClick
                        // relies on that position to clear the department text.
                        linkmanWorkList.add(0, "所有部门");
                    }
                }
            }

            @Override
            public void onFail() {
                if (activity != null) {
                    activity.toast("部门加载失败");
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见的时候加载数据
        if (isVisibleToUser) {
            // The flag is cleared on every visible call, so later visibility changes never reload.
            if (isFirstLoad) {
                loadTeamDataStatistics();
            }
            isFirstLoad = false;
        } else {
            //相当于Fragment的onPause

            Log.e("aaaaaaaa", "sdadqwwwwwwasdadad");
        }
    }

    /**
     * 加载团队数据统计
     */
    private void loadTeamDataStatistics() {
        // Paired with hideLoding in both callbacks. onResponse hides the indicator whatever the
        // body or code, so the indicator never stays up after a reply.
        activity.showLoding();
        Map<String, String> map = new HashMap<>();
        map.put("startDate", startDate.getText().toString());
        map.put("endDate", dateClosed.getText().toString());
        // Empty after the all-departments entry is picked, so the request then carries an empty
        // work value.
        map.put("work", department.getText().toString());

        OKhttpManager.getInstance(getContext()).sendComplexForm(workUrl.teamDataStatisticsUrl(), map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                if (jsonValue != null && !jsonValue.isEmpty()) {
                    ResultCode<Map<String, Object>> result = JSONObject.parseObject(jsonValue, new TypeReference<ResultCode<Map<String, Object>>>() {
                    });
                    if (result.getCode().equals("0")) {
                        Map<String, Object> map = result.getData();
                        // fastjson delivers data as Map<String, Object>, so nested arrays arrive
                        // as lists of maps and are cast here. A missing list becomes empty, which
                        // later yields a chart with no points.
                        List<Map<String, String>> attendanceStatistics = (List<Map<String, String>>) map.get("attendanceStatistics");
                        if (attendanceStatistics == null) {
                            attendanceStatistics = new ArrayList<>();
                        }
                        // Both counts arrive as strings and are parsed before percentage runs; for
                        // example "7" and "9" give "77.78%".
                        attendanceRate.setText(percentage(Integer.valueOf(((String) map.get("attendanceSum"))), Integer.valueOf(((String) map.get("sum")))));

                        List<String> dates = new ArrayList<>();
                        List<String> scores = new ArrayList<>();
                        for (Map<String, String> map2 : attendanceStatistics) {
                            dates.add(map2.get("createDate"));
                            // Kept as text and parsed back to int in getAxisPoints, so each value
                            // must be an integer string.
                            scores.add(String.valueOf(map2.get("attendanceNumber")));
                            Log.e("attendanceNumber", String.valueOf(map2.get("attendanceNumber")));
                        }
                        // The arrays must be replaced before initHelloLineChart, which reads them
                        // to rebuild labels and points.
                        date = dates.toArray(new String[dates.size()]);
                        score = scores.toArray(new String[scores.size()]);

                        initHelloLineChart();
                        // Assigned before initTeamRv, which wraps this list in a new adapter on
                        // every successful load.
                        memberList = (List<Map<String, String>>) map.get("list");

                        initTeamRv();   // 加载成员数据
                    } else if (result.getCode().equals("1007") || result.getCode().equals("1012")) {
                        activity.toast("此账号暂无数据");
                    }
                }
                activity.hideLoding();
            }

            @Override
            public void onFail() {
                activity.hideLoding();
                activity.toast("加载失败");
            }
        });
    }

    /**
     * 点击事件
     */
    private void setListener() {
        startDate.setOnClickListener(this);
        dateClosed.setOnClickListener(this);
        department.setOnClickListener(this);

        startDataSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the text changes; the new start date takes effect the next time an end date
                // is picked.
                startDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        };

        dateClosedSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dateClosed.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

                // The end text is set before parsing, so the parse reads the date just picked.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dt1 = null;
                Date dt2 = null;
                try {
                    dt1 = sdf.parse(startDate.getText().toString());
                    dt2 = sdf.parse(dateClosed.getText().toString());
                } catch (ParseException e) {
                    if (activity != null) {
                        activity.toast("时间格式不正确");
                    }
                }
                if (dt2 != null) {
                    // Both dates are parsed in one try block, so a non-null dt2 means dt1 parsed
                    // as well. Only a result from 0 to 30 reloads, so an end date equal to the
                    // start date gives a one-day report.
                    if (TimeCalculation.differentDays(dt1, dt2) < 0) {
                        if (activity != null) {
                            activity.toast("结束日期不能小于开始日期");
                        }
                    } else if (TimeCalculation.differentDays(dt1, dt2) < 31) {
                        loadTeamDataStatistics();   // 加载团队数据统计
                    } else {
                        if (activity != null) {
                            activity.toast("结束日期不能大于开始日期31天");
                        }
                    }
                }
            }
        };
    }

    // 加载成员数据
    private void initTeamRv() {
        // A fresh adapter replaces the previous one rather than updating it in place.
        adapter = new WorkReportFormsTeamAdapter(getContext(), memberList);
        teamRv.setAdapter(adapter);
    }

    /**
     * 时间(年-月-日)控件
     */
    public void timeControls(DatePickerDialog.OnDateSetListener onDateSetListener) {
        // The dialog opens at the construction-time date, not at the date currently shown in the
        // field.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, onDateSetListener, mYear, mMonth, mDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());  // 选择的日期小于等于当前时间
        datePickerDialog.show();
    }

    public void initHelloLineChart() {
        // Both lists are recreated so points from an earlier response don't accumulate. Labels and
        // points are built from date and score by the same index, so entry i of each shares x
        // position i.
        mPointValues = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        getAxisXLables();//获取x轴的标注
        getAxisPoints();//获取坐标点
        initLineChart();//初始化
    }

    /**
     * 初始化折线(Line),可以添加多条线,每条线可以定义自己的颜色、形状等 在相应方法中
     */
    public void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#C2F0FF"));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setStrokeWidth(1);
        line.setPointColor(Color.parseColor("#3CFFFF"));  //顶点圆圈的颜色
        line.setPointRadius(5);   //顶点圆圈的大小
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);//是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setTextColor(Color.parseColor("#66FFFFFF"));  //灰色
        axisX.setTextSize(10);//设置字体大小
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        axisX.setHasLines(false); //x 轴分割线
        axisX.setHasSeparationLine(false);  //每个X轴坐标间的点
        axisX.setInside(false);  //X轴上的文字显示是否向内显示
        data.setAxisXBottom(axisX);  //x 轴在底部

        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小

        lineChart.setInteractive(true);    //确定图表是否可以交互
        lineChart.setZoomEnabled(false);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(2f);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);//图是否可见
        // Copies the full viewport and narrows it to x 0 to 7. With 20 days only the first eight
        // points are shown, and the rest are reached by horizontal container scrolling, since zoom
        // is disabled.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        lineChart.setCurrentViewport(v);//显示范围, 如果不设置, 将至将所有点显示在图中。

    }

    /**
     * X 轴的显示
     */
    private void getAxisXLables() {
        for (int i = 0; i < date.length; i++) {
            // The x value is the array index and the label is the createDate text from the
            // response.
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        for (int i = 0; i < score.length; i++) {
            // Parses each score text; for example "12" at index 3 gives the point (3, 12).
            mPointValues.add(new PointValue(i, Integer.valueOf(score[i])));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_report_forms_team_start_data:  // 开始日期
                timeControls(startDataSetListener);
                break;
            case R.id.work_report_forms_team_date_closed:  // 结束日期
                timeControls(dateClosedSetListener);
                break;
            case R.id.work_report_forms_team_department:  // 部门

                if (linkmanWorkList == null) {
                    if (activity != null) {
                        activity.toast("暂无部门");
                    }
                } else {
                    dialog = CustomDialog.getmInstance();
                    // Registers this fragment as the item listener, so onItemDialogClick receives
                    // positions indexing linkmanWorkList. The dialog field is set here before any
                    // item can be clicked, which onItemDialogClick needs when it closes it.
                    dialog.show(getContext(), linkmanWorkList).getAdapter().setOnItemClickLisitenter(WorkReportFormsTeamFargment.this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemDialogClick(View v, int position) {
        // Position 0 is the all-departments entry added in loadLinkmanWork, so the text is cleared
        // instead of showing that label. Neither branch reloads; the choice is sent with the next
        // load.
        if (position == 0) {
            department.setText("");
        } else {
            department.setText(linkmanWorkList.get(position));
        }
        dialog.dialogCancel();
    }

    /**
     * The result is the formatted share with a percent sign appended. No range check is made, so
     * num1 above num2 gives more than 100%.
     */
    public String percentage(int num1, int num2) {
        NumberFormat numberFormat = NumberFormat.getInstance();

        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        // The share is formatted in the default locale with at most two fraction digits, so 7 of 9
        // gives 77.78%. Both values are cast to float first, so the division keeps its fraction.
        // With num2 = 0 the share is shown as 0 instead of dividing.
        String result = numberFormat.format(num2 == 0 ? 0f : (float) num1 / (float) num2 * 100);

        System.out.println("num1和num2的百分比为:" + result + "%");
        return result + "%";
    }
}
