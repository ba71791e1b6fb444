/*
 * Shows the user's own attendance report for a date range held as text in two date views, which
 * default to day 1 of the current month through today. After the activity is created it reads the
 * views, wires the date pickers and posts the range to the statistics URL. On success the response
 * fills four circle views with counts and arc angles, and three lists with the late, leave-early
 * and absent records. Picking a start date only changes its text. Picking an end date checks the
 * range and reloads. The loading indicator is shown before each request, and each response branch
 * hides it again.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.fargment;

import android.app.DatePickerDialog;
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
import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkReportFormsMineAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.util.TimeCalculation;
import com.example.administrator.modules.Application.appModule.workAttendance.util.WorkUrl;
import com.example.administrator.modules.Application.appModule.workAttendance.view.CircleView;
import com.example.administrator.modules.Application.appModule.workAttendance.view.activity.WorkReportFormsActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.ResultCode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click handler for both date views, so the date-set listeners live as fields and
 * are chosen in onClick.
 */
public class WorkReportFormsMineFargment extends Fragment implements View.OnClickListener {
    /**
     * Captured once when the fragment instance is built. These values seed both the default range
     * text and the initial selection of every date picker. mMonth is zero-based, as Calendar.MONTH
     * is.
     */
    private Calendar c = Calendar.getInstance();
    private int mYear = c.get(Calendar.YEAR); // 获取当前年份
    private Integer mMonth = c.get(Calendar.MONTH); // 获取当前月份
    private Integer mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
    private TextView startDate;
    private TextView dateClosed;
    private RecyclerView lateRv;
    private RecyclerView leaveEarlyRv;
    private RecyclerView absenteeismRv;
    private WorkReportFormsActivity activity;
    private CircleView normalView;
    private CircleView beLateView;
    private CircleView leaveEarlyView;
    private CircleView absenteeismView;
    private WorkUrl workUrl;
    private DatePickerDialog.OnDateSetListener startDataSetListener;
    private DatePickerDialog.OnDateSetListener dateClosedSetListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fargment_work_report_forms_mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: init binds the views and sets the default range text, setListener needs
        // those views, and workAttendanceDetails reads that text as request parameters. This first
        // load skips the range check that end-date picks go through.
        super.onActivityCreated(savedInstanceState);
        init();
        setListener();
        workAttendanceDetails();
    }

    private void init() {
        startDate = (TextView) getView().findViewById(R.id.work_report_forms_start_data);
        dateClosed = (TextView) getView().findViewById(R.id.work_report_forms_date_closed);
        lateRv = (RecyclerView) getView().findViewById(R.id.work_report_forms_late_rv);
        leaveEarlyRv = (RecyclerView) getView().findViewById(R.id.work_report_forms_leave_early_rv);
        absenteeismRv = (RecyclerView) getView().findViewById(R.id.work_report_forms_absenteeism_rv);
        normalView = (CircleView) getView().findViewById(R.id.work_report_forms_normal);
        beLateView = (CircleView) getView().findViewById(R.id.work_report_forms_be_late);
        leaveEarlyView = (CircleView) getView().findViewById(R.id.work_report_forms_leave_early);
        absenteeismView = (CircleView) getView().findViewById(R.id.work_report_forms_absenteeism);
        // Callers check activity for null before any toast or loading call, since getActivity()
        // can return null when the fragment is not attached.
        activity = (WorkReportFormsActivity) getActivity();
        workUrl = new WorkUrl();
        // Vertical scrolling is switched off in each of the three managers, so none of the lists
        // ever scrolls vertically by itself.
        LinearLayoutManager lateRvManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager leaveEarlyRvManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager absenteeismRvManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lateRv.setLayoutManager(lateRvManager);
        leaveEarlyRv.setLayoutManager(leaveEarlyRvManager);
        absenteeismRv.setLayoutManager(absenteeismRvManager);
        // Month is shown as index + 1 with no zero padding, so month index 2 is written as 3 and a
        // single-digit day keeps one digit. The yyyy-MM-dd parser in the end-date listener still
        // reads this form.
        dateClosed.setText(mYear + "-" + (mMonth + 1) + "-" + (mDay));
        // The default start is day 1 of the same month as the default end date.
        startDate.setText(mYear + "-" + (mMonth + 1) + "-" + 1);
    }

    private void setListener() {
        startDate.setOnClickListener(this);
        dateClosed.setOnClickListener(this);
        // Only sets the start text. The new start date takes effect at the next end-date pick,
        // which checks the range and reloads.
        startDataSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int month, int dayOfMonth) {
                startDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        };
        dateClosedSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int month, int dayOfMonth) {
                dateClosed.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                // Both dates are re-read from the views, so the start date checked here is
                // whatever was last picked or set by init.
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
                // The range is only checked after an end date is picked, and only a result from 0
                // to 30 reloads the report. Picking a start date just updates its text and
                // does not reload.
                if (TimeCalculation.differentDays(dt1, dt2) < 0) {
                    if (activity != null) {
                        activity.toast("结束日期不能小于开始日期");
                    }
                } else if (TimeCalculation.differentDays(dt1, dt2) < 31) {
                    workAttendanceDetails();
                } else {
                    if (activity != null) {
                        activity.toast("结束日期不能大于开始日期31天");
                    }
                }
            }
        };
    }

    /**
     * The request parameters come from the current text of the two date views, so this must run
     * after init has set them.
     */
    private void workAttendanceDetails() {
        if (activity != null) activity.showLoding();
        Map<String, String> map = new HashMap<>();
        map.put("startDate", startDate.getText().toString());
        map.put("endDate", dateClosed.getText().toString());
        // The form goes to the statistics URL. The callback either receives the body through
        // onResponse or is told of a failure through onFail.
        OKhttpManager.getInstance(getContext()).sendComplexForm(
                workUrl.dataStatisticsUrl(),
                map,
                new OKhttpManager.Func1() {
                    @Override
                    public void onResponse(String jsonValue) {
                        // A null or empty body is handled like a failure: the loader is hidden and
                        // the same load-failed toast is shown.
                        if (jsonValue == null || jsonValue.isEmpty()) {
                            if (activity != null) {
                                activity.hideLoding();
                                activity.toast("加载失败");
                            }
                            return;
                        }
                        // The TypeReference keeps the generic type, so getData yields a Map of the
                        // top-level data fields rather than a raw object.
                        ResultCode<Map<String, Object>> result = JSONObject.parseObject(jsonValue, new TypeReference<ResultCode<Map<String, Object>>>() {
                        });
                        // "0" means success, "1007" means the account has no data, and any other
                        // code shows the generic failure toast.
                        if (result.getCode().equals("0")) {
                            Map<String, Object> map = result.getData();
                            // statistics is read as a map of strings holding normal, beLate,
                            // leaveEarly, absenteeism and sum. Each count goes through progress
                            // against sum, and again as the text label with the count suffix.
                            Map<String, String> statistics = (Map<String, String>) map.get("statistics");
                            String normal = statistics.get("normal");
                            String beLate = statistics.get("beLate");
                            String leaveEarly = statistics.get("leaveEarly");
                            String absenteeism = statistics.get("absenteeism");
                            String sum = statistics.get("sum");
                            Log.e("progress(sum, normal)", "" + sum + "  " + normal);
                            // Each view gets an angle out of 360. For example, sum 20 and normal
                            // 15 give 270.
                            normalView.setCurrentProgress(progress(sum, normal));
                            beLateView.setCurrentProgress(progress(sum, beLate));
                            leaveEarlyView.setCurrentProgress(progress(sum, leaveEarly));
                            absenteeismView.setCurrentProgress(progress(sum, absenteeism));
                            normalView.setText(normal + "次");
                            beLateView.setText(beLate + "次");
                            leaveEarlyView.setText(leaveEarly + "次");
                            absenteeismView.setText(absenteeism + "次");

                            // Each list of records gets a fresh adapter on every successful load,
                            // replacing whatever the RecyclerView showed before.
                            List<Map<String, String>> beLateList = (List<Map<String, String>>) map.get("beLateList");
                            List<Map<String, String>> leaveEarlyList = (List<Map<String, String>>) map.get("leaveEarlyList");
                            List<Map<String, String>> absenteeismList = (List<Map<String, String>>) map.get("absenteeismList");

                            WorkReportFormsMineAdapter adapter1 = new WorkReportFormsMineAdapter(getContext(), beLateList);
                            WorkReportFormsMineAdapter adapter2 = new WorkReportFormsMineAdapter(getContext(), leaveEarlyList);
                            WorkReportFormsMineAdapter adapter3 = new WorkReportFormsMineAdapter(getContext(), absenteeismList);
                            lateRv.setAdapter(adapter1);
                            leaveEarlyRv.setAdapter(adapter2);
                            absenteeismRv.setAdapter(adapter3);
                            // On success the loader is hidden only after all views and adapters
                            // have been updated.
                            if (activity != null) activity.hideLoding();
                        } else if (result.getCode().equals("1007")) {
                            if (activity != null) {
                                activity.hideLoding();
                                activity.toast("当前账号无数据");
                            }
                        } else {
                            if (activity != null) {
                                activity.hideLoding();
                                activity.toast("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        if (activity != null) {
                            activity.hideLoding();
                            activity.toast("加载失败");
                        }
                    }
                }
        );
    }

    /**
     * 计算所占比例对应的圆弧角度（按360度计）
     */
    public int progress(String sum, String decimals) {
        // Both strings are parsed as doubles, the ratio is scaled to 360, and intValue truncates
        // toward zero. For example, sum 7 and count 2 give 102.857..., which becomes 102. With sum
        // 0 and count 0 the ratio is NaN, which intValue turns into 0.
        double sumValue = Double.valueOf(sum).doubleValue();
        double decimalsValue = Double.valueOf(decimals).doubleValue();
        return new Double((decimalsValue / sumValue) * 360).intValue();
    }

    /**
     * 弹出日期选择控件，最大可选日期为今天
     */
    public void timeControls(DatePickerDialog.OnDateSetListener onDateSetListener) {
        // 5: 对话框主题 THEME_DEVICE_DEFAULT_LIGHT
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), 5, onDateSetListener, mYear, mMonth, mDay);
        // The dialog opens on the date captured when the fragment was created, not on the date
        // currently shown. The listener passed in decides which view it updates.
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the two date views are handled. Clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.work_report_forms_start_data:
                timeControls(startDataSetListener);
                break;
            case R.id.work_report_forms_date_closed:
                timeControls(dateClosedSetListener);
                break;
        }
    }
}
