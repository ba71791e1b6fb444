/*
 * Shows a month calendar that spans ten years before and after the current year. It opens on the
 * current month with today selected. A header label follows the displayed year and month: it
 * updates when the pager turns and when a day is tapped, and two buttons page the calendar back
 * and forward. The screen has no presenter and makes no requests.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean.DateBean;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener.OnPagerChangeListener;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener.OnSingleChooseListener;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.utils.CalendarUtil;
import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.weiget.CalendarView;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;
import com.example.administrator.system.base.BasePresenter;

import java.util.Calendar;

/**
 * 单条考勤记录页面
 */

public class WorkAttendanceOneRecordActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitle title;
    private CalendarView calendarView;
    /**
     * The current date as year, month and day, read once when the activity is built. The header
     * text and the initial page and selection come from it.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    private TextView currentMonths; //显示当前时间时间
    private RelativeLayout lastMonth;
    private RelativeLayout nextMonths;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_one_record);
        initView();
        // setListener configures the calendar and header, so initView must find them first.
        setListener();
    }

    /*
    初始化控件
     */
    private void initView() {
        title = (CommonTitle) findViewById(R.id.work_attendance_one_title);
        title.initView(R.mipmap.raisebeck, 0, "海马");
        calendarView = (CalendarView) findViewById(R.id.work_attendance_one_calendar);
        lastMonth = (RelativeLayout) findViewById(R.id.work_attendance_one_lastMonth);
        nextMonths = (RelativeLayout) findViewById(R.id.work_attendance_one_nextMonths);
        currentMonths = (TextView) findViewById(R.id.work_attendance_one_currentMonths);
    }


    /*
    设置监听事件，初始化日历控件
     */
    private void setListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });

        // The builder calls only take effect through the final init call. For year Y the range
        // runs from month 1 of Y-10 to month 12 of Y+10. Dates are written as "year.month" or
        // "year.month.day".
        currentMonths.setText(cDate[0] + "年" + cDate[1] + "月");
        calendarView
                //设置开始和结束日期
                .setStartEndDate(getStartDate(), getEndDate())
                .setDisableStartEndDate(getStartDate(), getEndDate())
                //设置初始化日期
                .setInitDate(cDate[0] + "." + cDate[1])
                //设置已选日期
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .init();

        //日历控件页数变化响应事件
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // date[0] is the year and date[1] the month of the page now shown.
                currentMonths.setText(date[0] + "年" + (date[1]) + "月");
            }
        });

        //日历点击事件
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                // getSolar holds the tapped day's year and month, and the header shows them.
                currentMonths.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                if (date.getType() == 1) {
                }
            }
        });

        lastMonth.setOnClickListener(this);
        nextMonths.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // BaseActivity is used here without type arguments, and the screen needs no presenter.
        return null;
    }

    /**
     * 开始范围定当前前后10年
     *
     * @return
     */
    private String getStartDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // For year Y this returns "(Y-10).1", the first month of the range.
        return (year - 10) + ".1";
    }

    /**
     * 结束范围定当前前后10年
     *
     * @return
     */
    private String getEndDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // For year Y this returns "(Y+10).12", the last month of the range.
        return (year + 10) + ".12";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.work_attendance_one_lastMonth:
                // Each button pages the calendar by one month in its direction.
                calendarView.lastMonth();
                break;
            case R.id.work_attendance_one_nextMonths:
                calendarView.nextMonth();
                break;
        }

    }
}
