package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener;

import android.view.View;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean.DateBean;

/**
 * 适配器
 */

public interface CalendarViewAdapter {
    /**
     * 设置日历自定义样式。
     *
     * @param view
     * @param dateBean
     */
    TextView[] convertView(View view, DateBean dateBean);
}
