/*
 * Tests the weather screens against the test server's "weather" table: WeatherHomeActivity with
 * its day list, office picker and "修改" dialog, and WeatherReportActivity with its month list,
 * calendar and pie chart. home opens the home screen, waits for the first office's name and stores
 * in day whether the screen's clock is in the day half; the tests use that flag to choose between
 * a record's day and night fields. rows measures and lays out a RecyclerView so that its children
 * exist, and count returns -1 while no adapter is set. The report tests insert their own records
 * for office 9 with day and use office 8, which has none.
 */
package com.example.administrator.modules.Application.appModule.weather.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.PieGraph;
import com.example.administrator.modules.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class WeatherTest extends SiteTest {
    /**
     * Set by home from the activity's cal: an hour of 12 or less counts as day, so 12 reads
     * dayTemp and dayRegime and 13 reads the night fields.
     */
    boolean day;

    @Before
    public void signIn() throws Exception {
        login("admin", "123456");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Without measure and layout a RecyclerView has no children and getChildAt returns null; a
        // 4000-pixel square leaves room for every row these tests read, up to the seventh.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 4000);
        return rv;
    }

    static int count(RecyclerView rv) {
        // -1 keeps "no adapter yet" apart from an empty adapter, so a wait for a given count
        // cannot pass before data is bound.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    JSONObject record(String id) {
        return server().store.find("weather", "id", id);
    }

    /** Picks a weather in the "修改" dialog and confirms it. */
    static void modify(Activity a, int which) {
        a.findViewById(R.id.weather_home_wendu_xiugai_rl).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list item which and then confirms; in these tests item 2 is 雪天 and item 4 is 雨天.
        d.getListView().performItemClick(null, which, which);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    WeatherHomeActivity home() throws InterruptedException {
        WeatherHomeActivity a = Robolectric.buildActivity(WeatherHomeActivity.class, new Intent()).setup().get();
        // The title shows the office name only once the office's data has loaded.
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.weather_home_title_xiala).equals("城南项目部"));
        day = a.cal.get(Calendar.HOUR_OF_DAY) <= 12;
        return a;
    }

    @Test
    public void homeShowsTheOfficesDaysSwitchesOfficeAndKeepsAChangedWeather() throws Exception {
        WeatherHomeActivity a = home();
        View v = a.getWindow().getDecorView();
        // Record w1-4 holds today's weather for the first office.
        JSONObject first = record("w1-4");
        // The expected line joins today's date, the current half's temperature, the day's -4~5°C
        // range and the current half's weather, in the same order as the four text views.
        assertEquals(LocalDate.now() + " " + first.getString(day ? "dayTemp" : "nightTemp") + " -4~5°C " + first.getString(day ? "dayRegime" : "nightRegime"),
                text(v, R.id.weather_home_title_date_tv) + " " + text(v, R.id.weather_home_wendu_tv) + " " + text(v, R.id.weather_home_today_wendu_tv)
                        + " " + text(v, R.id.weather_home_wendu_tubiao_tv));
        // Tapping the night half of the seventh row (index 6) moves the title date six days ahead.
        rows(v, R.id.weather_home_recy).getChildAt(6).findViewById(R.id.weather_home_item_night_rl).performClick();
        assertEquals(LocalDate.now().plusDays(6).toString(), text(v, R.id.weather_home_title_date_tv));
        a.findViewById(R.id.weather_home_title_xiala).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's second row switches to 城北项目部, whose list holds five days.
        rows(picker.getWindow().getDecorView(), R.id.work_buttom_list).getChildAt(1).performClick();
        waitUntil(() -> count(rows(v, R.id.weather_home_recy)) == 5);
        assertEquals("城北项目部 " + LocalDate.now(), text(v, R.id.weather_home_title_xiala) + " " + text(v, R.id.weather_home_title_date_tv));
        // Item 2 is 雪天; the test then waits for the server's record w2-1, today's record at the
        // second office, to store it in the current half.
        modify(a, 2);
        String half = day ? "dayRegime" : "nightRegime";
        waitUntil(() -> record("w2-1").getString(half).equals("雪天"));
        assertEquals("雪天", text(v, R.id.weather_home_wendu_tubiao_tv));
    }

    @Test
    public void aTappedNightHalfIsShownAndOnlyItsWeatherChanges() throws Exception {
        WeatherHomeActivity a = home();
        View v = a.getWindow().getDecorView();
        rows(v, R.id.weather_home_recy).getChildAt(1).findViewById(R.id.weather_home_item_night_rl).performClick();
        // Row 1 is tomorrow; its night half shows a temperature of 1 and 大风.
        assertEquals(LocalDate.now().plusDays(1) + " 1 大风", text(v, R.id.weather_home_title_date_tv) + " " + text(v, R.id.weather_home_wendu_tv) + " " + text(v, R.id.weather_home_wendu_tubiao_tv));
        modify(a, 4);
        // Choosing 雨天 for a night half changes only nightRegime of w1-5; its dayRegime stays 阴天.
        waitUntil(() -> record("w1-5").getString("nightRegime").equals("雨天"));
        assertEquals("阴天", record("w1-5").getString("dayRegime"));
        // The row's night label is the record's weeks value followed by 下午.
        assertEquals(record("w1-5").getString("weeks") + "下午", text(rows(v, R.id.weather_home_recy).getChildAt(1), R.id.weather_home_item_night_date));
    }

    @Test
    public void confirmingTheWeatherDialogWithoutAPickChangesNothing() throws Exception {
        WeatherHomeActivity a = home();
        View v = a.getWindow().getDecorView();
        String shown = text(v, R.id.weather_home_wendu_tubiao_tv);
        a.findViewById(R.id.weather_home_wendu_xiugai_rl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work, so any change the confirm triggered has landed before the
        // assertions.
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, text(v, R.id.weather_home_wendu_tubiao_tv));
        // Neither the label nor the stored record changes when no weather was picked.
        assertEquals(shown, record("w1-4").getString(day ? "dayRegime" : "nightRegime"));
    }

    /**
     * Inserts one weather record for the given office and date; day and night temperatures are
     * fixed at 6 and -1, which is why the calendar row shows 6.
     */
    void day(String office, LocalDate date, String dayRegime, String nightRegime) {
        JSONObject w = new JSONObject();
        w.put("officeId", office);
        w.put("officeName", "测试项目部");
        w.put("sdateTimes", date.toString());
        w.put("weeks", "周一");
        w.put("dayTemp", "6");
        w.put("nightTemp", "-1");
        w.put("dayRegime", dayRegime);
        w.put("nightRegime", nightRegime);
        server().store.insert("weather", w);
    }

    @Test
    public void reportCountsTheMonthAndTheArrowsChangeIt() throws Exception {
        // last is the first day of the previous month; it gets three records, and the current
        // month gets one for today.
        LocalDate today = LocalDate.now(), last = today.withDayOfMonth(1).minusMonths(1);
        day("9", last, "晴天", "雨天");
        day("9", last.plusDays(1), "晴天", "晴天");
        day("9", last.plusDays(2), "雨天", "阴天");
        day("9", today, "大风", "大风");
        Activity a = Robolectric.buildActivity(WeatherReportActivity.class, new Intent().putExtra("id", "9")).setup().get();
        View v = a.getWindow().getDecorView();
        // The current month has only today's record, so both lists hold one row.
        waitUntil(() -> count(rows(v, R.id.fragment_report_recy)) == 1 && count(rows(v, R.id.fragment_calend_recy)) == 1);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(v, R.id.fragment_report_title));
        assertEquals(today.toString(), text(rows(v, R.id.fragment_report_recy).getChildAt(0), R.id.fragment_report_item_date_tv));
        View calend = rows(v, R.id.fragment_calend_recy).getChildAt(0);
        // substring(5) drops the "yyyy-" part, so the calendar row shows month-day, then the day
        // weather and the day temperature.
        assertEquals(today.toString().substring(5) + " 大风 6", text(calend, R.id.fragment_calend_recy_item_time_tv) + " "
                + text(calend, R.id.fragment_calend_recy_item_state_tv) + " " + text(calend, R.id.fragment_calend_recy_item_wendu_tv));
        PieGraph pie = a.findViewById(R.id.fragment_report_pie_graph);
        assertEquals("大风天  1天", pie.getPieData().get(1).label);
        // The left arrow steps back one month and reloads the lists for it.
        a.findViewById(R.id.fragment_report_left_rl).performClick();
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", text(v, R.id.fragment_report_title));
        waitUntil(() -> count(rows(v, R.id.fragment_report_recy)) == 3);
        StringBuilder slices = new StringBuilder();
        for (PieGraph.PieDataHolder h : pie.getPieData()) slices.append(h.label).append(" ").append(h.value).append(";");
        // Last month's day fields are 晴, 晴, 雨, so sunny counts 2 of 3 days (66.67) and rainy 1
        // (33.33); the nights' 阴天 is not counted. Slices keep a fixed order, and values are
        // percentages rounded to two places.
        assertEquals("晴天  2天 66.67;大风天  0天 0.0;雪天  0天 0.0;雨天  1天 33.33;阴天  0天 0.0;", slices.toString());
    }

    @Test
    public void anOfficeWithoutRecordsShowsNoDataAndAnEmptyCalendar() throws Exception {
        // Office 8 has no records at all.
        Activity a = Robolectric.buildActivity(WeatherReportActivity.class, new Intent().putExtra("id", "8")).setup().get();
        View v = a.getWindow().getDecorView();
        // Even with no data the calendar shows seven placeholder rows, and the no-data panel
        // replaces the report list.
        waitUntil(() -> v.findViewById(R.id.fragment_report_recy_nodata_rl).getVisibility() == View.VISIBLE && count(rows(v, R.id.fragment_calend_recy)) == 7);
        assertEquals(View.GONE, v.findViewById(R.id.fragment_report_recy).getVisibility());
        // Placeholder rows keep the 上午 label but carry no date.
        assertEquals("上午", text(rows(v, R.id.fragment_calend_recy).getChildAt(0), R.id.fragment_calend_recy_item_shangwu));
        assertTrue(text(rows(v, R.id.fragment_calend_recy).getChildAt(0), R.id.fragment_calend_recy_item_time_tv).isEmpty());
    }
}
