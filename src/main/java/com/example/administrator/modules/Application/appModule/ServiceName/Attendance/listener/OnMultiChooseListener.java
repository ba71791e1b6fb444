/*
 * Callback for multi-select mode: passes the tapped view, its date, and whether that date is now
 * chosen.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener;

import android.view.View;

import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean.DateBean;

/**
 * 多选时的监听器
 */

public interface OnMultiChooseListener {
    void onMultiChoose(View v, DateBean date, boolean isChoose);
}
