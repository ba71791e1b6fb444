/*
 * Callback for single-select mode, passing the tapped view and the date it holds.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener;

import android.view.View;

import com.example.administrator.modules.Application.appModule.ServiceName.Attendance.bean.DateBean;

/**
 * 单选时的监听器
 */

public interface OnSingleChooseListener {
    void onSingleChoose(View v, DateBean date);
}
