/*
 * Tests WorkAttendanceActivity, the attendance home: today's counts and dates from the test
 * server, the ranking dialog, and whether the field-work marker shows for a GPS fix inside or
 * outside the site. homeAt enables the GPS provider and posts a fix through
 * WorkClockActivityTest.fix before it builds the activity, so the screen starts with that location
 * available. The last test checks only that WorkAttendanceOneRecordActivity and SelecttimerWindow
 * start with an empty Intent and inflate their layouts.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.workAttendance.util.SelecttimerWindow;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // The date label shows today in ISO yyyy-MM-dd form.
        assertEquals(java.time.LocalDate.now().toString(), ((TextView) activity.findViewById(R.id.work_attendance_time)).getText().toString());
        // Only the 农历 prefix is checked, since the lunar date text changes from day to day.
        assertTrue(((TextView) activity.findViewById(R.id.work_attendance_lunar_calendar)).getText().toString().startsWith("农历"));

        activity.findViewById(R.id.work_attendance_ranking).performClick();
        ListView ranking = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.work_attendance_list);
        // The ranking dialog's list adapter holds six entries, each a map with name and time keys.
        assertEquals(6, ranking.getAdapter().getCount());
        assertEquals("张工", ((Map) ranking.getAdapter().getItem(0)).get("name"));
        // The second entry carries its sign-in time as HH:mm.
        assertEquals("09:13", ((Map) ranking.getAdapter().getItem(1)).get("time"));
    }

    /** The attendance home opened after a GPS fix at (latitude, longitude). */
    private WorkAttendanceActivity homeAt(double latitude, double longitude) {
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Without an enabled GPS provider the posted fix would not be offered to the screen.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is posted before the activity is built; each call of homeAt replaces it for the
        // next screen.
        WorkClockActivityTest.fix(latitude, longitude);
        return Robolectric.buildActivity(WorkAttendanceActivity.class, new Intent()).setup().get();
    }

    @Test
    public void aFixFarFromTheSiteShowsFieldWorkAndOneInsideDoesNot() {
        login("admin", "123456");
        // Both screens read the location, which needs ACCESS_FINE_LOCATION granted on the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WorkAttendanceActivity inside = homeAt(39.8966, 116.4075);
        WorkAttendanceActivity outside = homeAt(40.1215, 116.4074); // 25 km north of the 500 m site
        // The marker appears asynchronously, so the test waits for the outside screen to show it.
        waitUntil(() -> outside.findViewById(R.id.work_attendance_sign_legwork).getVisibility() == View.VISIBLE);
        // The inside screen is settled before its marker is read, since GONE would also be seen
        // before its location check had run.
        settle(inside);
        assertEquals(View.GONE, inside.findViewById(R.id.work_attendance_sign_legwork).getVisibility());
    }

    @Test
    public void screensThatNothingOpensAreDeclaredAndOpen() {
        // Each screen is started with an empty Intent; a non-null view shows that its layout was
        // inflated.
        assertNotNull(Robolectric.buildActivity(WorkAttendanceOneRecordActivity.class, new Intent()).setup().get().findViewById(R.id.work_attendance_one_calendar));
        assertNotNull(Robolectric.buildActivity(SelecttimerWindow.class, new Intent()).setup().get().findViewById(R.id.alert_timer_timePic));
    }
}
