package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.workAttendance.util.SelecttimerWindow;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WorkAttendanceActivityTest extends SiteTest {

    @Test
    public void homeShowsTodaysCountsDatesAndTheRanking() throws Exception {
        login("admin", "123456");
        WorkAttendanceActivity activity = Robolectric.buildActivity(WorkAttendanceActivity.class, new Intent()).setup().get();
        TextView absent = (TextView) activity.findViewById(R.id.work_attendance_absenteeism_number);
        // of the four members today: 张工 on time, 李明 late, 王经理 and 刘芳 not signed in
        waitUntil(() -> absent.getText().toString().equals("2"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.work_attendance_number)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.work_attendance_be_late_number)).getText().toString());
        assertEquals("签到", ((TextView) activity.findViewById(R.id.work_attendance_sign_in_btn)).getText().toString());
        assertEquals(java.time.LocalDate.now().toString(), ((TextView) activity.findViewById(R.id.work_attendance_time)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.work_attendance_lunar_calendar)).getText().toString().startsWith("农历"));

        activity.findViewById(R.id.work_attendance_ranking).performClick();
        ListView ranking = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.work_attendance_list);
        assertEquals(6, ranking.getAdapter().getCount());
        assertEquals("张工", ((Map) ranking.getAdapter().getItem(0)).get("name"));
        assertEquals("09:13", ((Map) ranking.getAdapter().getItem(1)).get("time"));
    }

    @Test
    public void screensThatNothingOpensAreDeclaredAndOpen() {
        assertNotNull(Robolectric.buildActivity(WorkAttendanceOneRecordActivity.class, new Intent()).setup().get().findViewById(R.id.work_attendance_one_calendar));
        assertNotNull(Robolectric.buildActivity(SelecttimerWindow.class, new Intent()).setup().get().findViewById(R.id.alert_timer_timePic));
    }
}
