/*
 * Callback invoked with a date as an int array when the pager changes.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
