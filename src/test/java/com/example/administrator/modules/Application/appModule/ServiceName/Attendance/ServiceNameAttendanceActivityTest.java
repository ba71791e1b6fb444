/*
 * Loads the list of attendance records and checks that it holds one row per worker who clocked in,
 * with the latest clock-in first. It then opens one worker's detail, which counts attended and
 * absent days for the current month.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Attendance;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;
import com.example.administrator.modules.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceNameAttendanceActivityTest extends SiteTest {

    @Test
    public void recordsListOpensOneWorkersAttendedAndAbsentDays() throws Exception {
        login("admin", "123456");
        ServiceNameAttendanceActivity a = Robolectric.buildActivity(ServiceNameAttendanceActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.serviceName_attendance_recl_list)).getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 2 + 9); // header, footer and the 9 workers who clocked in
        // Item 1 is the first record after the leading extra row.
        ZhgdDeviceRecord first = (ZhgdDeviceRecord) list.getAdapter().getItem(1);
        assertEquals("吴九", first.getPerName()); // latest clock-in today: 07:37

        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The record id "r7" is what the detail screen receives.
        assertEquals("r7", next.getStringExtra("id"));
        ServiceNameAttendancetwoActivity detail = Robolectric.buildActivity(ServiceNameAttendancetwoActivity.class, next).setup().get();
        // r7 clocked in today and 1, 3 and 4 days ago; only days of this month count
        int today = LocalDate.now().getDayOfMonth(), attended = 0;
        // A day that lies n days ago is in this month only when n is less than today's day of
        // month. On the 3rd, for example, 0 and 1 count while 3 and 4 fall in the previous month,
        // so attended is 2.
        for (int ago : new int[]{0, 1, 3, 4}) if (ago < today) attended++;
        String expected = String.valueOf(attended);
        TextView day = (TextView) detail.findViewById(R.id.attendancetwo_attendance_day);
        // Waits until the attended-days field shows the count worked out above.
        waitUntil(() -> day.getText().toString().equals(expected));
        // Absent days are the days of the month so far minus the attended ones; on the 3rd that is
        // 3 - 2 = 1.
        assertEquals(String.valueOf(today - attended), ((TextView) detail.findViewById(R.id.attendancetwo_absence_day)).getText().toString());
        assertEquals("吴九", ((TextView) detail.findViewById(R.id.serviceName_attendancetwo_name)).getText().toString());
    }
}
