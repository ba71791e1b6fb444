/*
 * Holds attendance statistics as a plain bean, keeping the total and on-duty counts as strings and
 * the expected-attendance count as an int, each set and read through plain accessors without
 * checks.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Util;

/**
 * 考勤统计
 */
public class ZhgdMobleDeviceAttendanceStatistical  {

	private String headcount;/**总人数 */
	private String perWork;	 /**在岗人员*/
	private int attendanceNumber;/**应出勤人数 */

	public String getHeadcount() {
		return headcount;
	}
	public void setHeadcount(String headcount) {
		this.headcount = headcount;
	}
	public String getPerWork() {
		return perWork;
	}
	public void setPerWork(String perWork) {
		this.perWork = perWork;
	}
	public int getAttendanceNumber() {
		return attendanceNumber;
	}
	public void setAttendanceNumber(int attendanceNumber) {
		this.attendanceNumber = attendanceNumber;
	}


}
