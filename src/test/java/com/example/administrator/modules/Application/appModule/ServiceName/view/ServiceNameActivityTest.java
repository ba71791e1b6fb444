/*
 * Checks the labour dashboard's figures, which are derived from the attendance records. It covers
 * today's attendance, leave, present and card-rate counts. It also checks per-trade rows for today
 * and for the month, each with a progress bar that fills up to its count.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.Chart;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServiceNameActivityTest extends SiteTest {

    private static String text(ServiceNameActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTodayAndPerTradeFiguresCountedFromTheAttendance() throws Exception {
        login("admin", "123456");
        ServiceNameActivity a = Robolectric.buildActivity(ServiceNameActivity.class).setup().get();
        // Today's count reaching 7 marks the dashboard data as loaded, so the other figures can be
        // read directly.
        waitUntil(() -> text(a, R.id.attendance_service_todayattendance_tv).equals("7"));
        assertEquals("2", text(a, R.id.attendance_service_Leave_tv));
        assertEquals("5", text(a, R.id.attendance_service_present_tv));
        // 7 / 12 is 58.3 percent, shown as 58.
        assertEquals("58", text(a, R.id.attendance_service_card_tv)); // 7 of 12 workers

        ListView today = (ListView) a.findViewById(R.id.rv_list);
        waitUntil(() -> today.getAdapter() != null && today.getAdapter().getCount() == 5);
        Chart top = (Chart) today.getAdapter().getItem(0);
        assertEquals("木工", top.getProductName());
        assertEquals(3, top.getNumber());
        assertEquals(75, top.getPercentagenumber()); // 3 of 4 carpenters
        barsEndAtTheirCounts(today);

        // The right-hand tab fills a second list with the month's per-trade figures.
        a.findViewById(R.id.attendance_right_rl).performClick();
        ListView month = (ListView) a.findViewById(R.id.rv_list2);
        waitUntil(() -> month.getAdapter() != null && month.getAdapter().getCount() == 5);
        // Month rows must be in non-increasing order of count.
        for (int i = 1; i < 5; i++) {
            assertTrue(((Chart) month.getAdapter().getItem(i - 1)).getNumber() >= ((Chart) month.getAdapter().getItem(i)).getNumber());
        }
        barsEndAtTheirCounts(month);
    }

    /** Each row's bar, once it has filled (8 ms a step), stands at the row's count, also on a view just bound to the top row. */
    private static void barsEndAtTheirCounts(ListView list) throws InterruptedException {
        View[] rows = new View[list.getAdapter().getCount()];
        // Each row is bound onto a view that was just bound to row 0, so a reused view must
        // restart its bar toward the new row's count rather than keep row 0's.
        for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getView(i, list.getAdapter().getView(0, null, list), list);
        // 500 ms allows about 62 steps of 8 ms each.
        Thread.sleep(500);
        for (int i = 0; i < rows.length; i++) {
            // Each bar's progress must equal its row's count.
            assertEquals(((Chart) list.getAdapter().getItem(i)).getNumber(), ((ProgressBar) rows[i].findViewById(R.id.pb_number)).getProgress());
        }
    }
}
