/*
 * Checks the attendance statistics screen against records inserted into the server's workRecord
 * store. open builds the attendance home and starts the report screen from the home's report tile,
 * so any login and inserted records must come before open. clockIn adds one record for user u1 in
 * office 1, dated today, with the given type, time and clockType.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.workAttendance.view.CircleView;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class WorkReportFormsActivityTest extends SiteTest {

    private WorkReportFormsActivity open() {
        WorkAttendanceActivity home = Robolectric.buildActivity(WorkAttendanceActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.work_attendance_report_forms).performClick();
        return Robolectric.buildActivity(WorkReportFormsActivity.class, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Inserts one workRecord dated today; type, time and clockType are stored exactly as passed,
     * as strings.
     */
    private void clockIn(String type, String time, String clockType) {
        JSONObject w = new JSONObject();
        w.put("userId", "u1");
        w.put("officeId", "1");
        w.put("date", LocalDate.now().toString());
        w.put("time", time);
        w.put("type", type);
        w.put("clockType", clockType);
        server().store.insert("workRecord", w);
    }

    @Test
    public void personalAndTeamStatisticsAreCountedFromTheClockIns() throws Exception {
        login("admin", "123456");
        // A 09:20 sign-in with clockType "1" and a 17:00 sign-out with clockType "2" are expected
        // to count as one late arrival and one early leave.
        clockIn("0", "09:20", "1");
        clockIn("1", "17:00", "2");
        WorkReportFormsActivity activity = open();
        // this month: today late and early, every earlier day absent
        CircleView late = (CircleView) activity.findViewById(R.id.work_report_forms_be_late);
        waitUntil(() -> late.getText().equals("1次"));
        // No earlier day of the month has a record, so absences equal the day of the month minus
        // one; on the 10th that gives 9.
        int absent = LocalDate.now().getDayOfMonth() - 1;
        assertEquals("1次", ((CircleView) activity.findViewById(R.id.work_report_forms_leave_early)).getText());
        assertEquals(absent + "次", ((CircleView) activity.findViewById(R.id.work_report_forms_absenteeism)).getText());
        // The late ring's progress is 360 divided by all counted events, absences plus the late
        // and the early one; on the 10th that is 360 / 11 = 32 by integer division.
        assertEquals(360 / (absent + 2), late.getCurrentProgress());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.work_report_forms_late_rv)).getAdapter().getItemCount());

        ((ViewPager) activity.findViewById(R.id.work_report_forms_vp)).setCurrentItem(1);
        RecyclerView members = (RecyclerView) activity.findViewById(R.id.work_report_forms_team_rv);
        waitUntil(() -> members.getAdapter() != null);
        assertEquals(4, members.getAdapter().getItemCount());
        // today 王经理, 张工 and 李明 signed in
        View rate = activity.findViewById(R.id.work_report_forms_team_attendance_rate);
        java.text.NumberFormat percent = java.text.NumberFormat.getInstance();
        percent.setMaximumFractionDigits(2);
        // Expected rate is 3 sign-ins over 4 members times the days so far, as a percentage with
        // at most two decimals; on the 10th, 3 / 40 * 100 gives "7.5%".
        String expected = percent.format(3f / (4 * LocalDate.now().getDayOfMonth()) * 100);
        assertEquals(expected + "%", ((TextView) rate).getText().toString());
    }

    @Test
    public void aRangeWithoutWorkingDaysHasNoData() throws Exception {
        login("admin", "123456");
        // Blanking workDate in office 1's workRule leaves the range with no working days, which
        // the screen answers with the no-data toast.
        server().store.find("workRule", "officeId", "1").put("workDate", "");
        open();
        waitUntil(() -> "当前账号无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
