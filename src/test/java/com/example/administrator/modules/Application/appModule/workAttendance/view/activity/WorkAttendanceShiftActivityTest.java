/*
 * Tests the attendance rule editing flow with the SiteGeocoder shadow in place of Geocoder. The
 * settings screen opens the shift screen, whose time picker, weekday screen and map site screen
 * each return values that the shift screen saves to the server's workRule record for office 1; the
 * rule screen then reads that record back. Each sub-screen is built from the Intent the shift
 * screen starts, and its result code and Intent are handed back with receiveResult, so the steps
 * run in order. Further tests check that saving without a site is refused, and how the site screen
 * shows a tapped point with and without an address.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.workAttendance.view.SwitchView;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With SiteGeocoder, taps at a latitude of zero or more resolve to the fixed 前门东大街 address, and
 * taps south of the equator resolve to nothing.
 */
@Config(shadows = SiteGeocoder.class)
public class WorkAttendanceShiftActivityTest extends SiteTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The settings menu as the home's title icon opens it, and the screen its row opens. */
    private Intent fromSettings(int row) {
        // The settings screen is built fresh each time, and the Intent its row starts is returned
        // for the next screen.
        WorkAttendanceSetActivity set = Robolectric.buildActivity(WorkAttendanceSetActivity.class, new Intent()).setup().get();
        set.findViewById(row).performClick();
        return shadowOf(set).getNextStartedActivity();
    }

    @Test
    public void theEditedShiftWithWeekdaysAndSiteIsSavedAndReadBackByTheRule() throws Exception {
        login("admin", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WorkAttendanceShiftActivity shift = Robolectric.buildActivity(WorkAttendanceShiftActivity.class, fromSettings(R.id.work_set_Shift_btn)).setup().get();
        // The stored rule starts at 09:00; waiting for it makes sure the rule has loaded before
        // any edit.
        waitUntil(() -> text(shift, R.id.work_set_shift_topwork_tv).equals("09:00"));

        shift.findViewById(R.id.work_set_shift_topwork_rl).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 08:30 before confirming; the looper idle then runs the callback that
        // writes the label.
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // weekdays: Sunday and Saturday off
        shift.findViewById(R.id.work_set_shift_date_rl).performClick();
        Intent days = shadowOf(shift).getNextStartedActivity();
        WorkAttendanceShiftDateActivity week = Robolectric.buildActivity(WorkAttendanceShiftDateActivity.class, days).setup().get();
        week.findViewById(R.id.work_set_shift_date_btn7).performClick();
        week.findViewById(R.id.work_set_shift_date_btn6).performClick();
        // Back is how the weekday screen returns its choice; its result code and Intent are then
        // handed to the shift screen.
        week.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowActivity weekShadow = shadowOf(week);
        shadowOf(shift).receiveResult(days, weekShadow.getResultCode(), weekShadow.getResultIntent());
        // The remaining weekdays are joined by commas in week order.
        assertEquals("星期一,星期二,星期三,星期四,星期五", text(shift, R.id.work_set_shift_range_work_date));

        // the site: a tapped point, reverse-geocoded, picked from the lower row
        shift.findViewById(R.id.work_set_shift_attendance_btn).performClick();
        Intent site = shadowOf(shift).getNextStartedActivity();
        WorkAttendanceSiteActivity map = Robolectric.buildActivity(WorkAttendanceSiteActivity.class, site).setup().get();
        // onMapClick is called directly; latitude 39.9 is north, so SiteGeocoder answers with the
        // fixed address.
        map.onMapClick(new com.amap.api.maps2d.model.LatLng(39.9, 116.41));
        waitUntil(() -> text(map, R.id.work_set_shift_attendance_street_location).equals("前门东大街"));
        // Choosing the lower row and then the title's right text confirms that address as the site
        // and sets the result.
        map.findViewById(R.id.work_set_shift_attendance_location_below_rl).performClick();
        map.findViewById(R.id.work_set_add_attendance_title).findViewById(R.id.common_title_right_tv).performClick();
        shadowOf(shift).receiveResult(site, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        shift.findViewById(R.id.work_set_shift_title).findViewById(R.id.common_title_right_tv).performClick();
        // The screen finishes only after the save has gone through, which the toast confirms.
        waitUntil(shift::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject rule = server().store.find("workRule", "officeId", "1");
        // The weekdays are stored as numbers, Monday to Friday as 1 to 5.
        assertEquals("1,2,3,4,5", rule.getString("workDate"));
        // The longitude of the tapped point, 116.41, is stored as a string.
        assertEquals("116.41", rule.getString("longitude"));
        assertTrue(rule.getString("location").endsWith("前门东大街1号"));

        WorkAttendanceRuleActivity read = Robolectric.buildActivity(WorkAttendanceRuleActivity.class, fromSettings(R.id.work_set_rule_btn)).setup().get();
        // 08:30 shows that the edited start time was saved; the closing time keeps its stored
        // 18:00.
        waitUntil(() -> text(read, R.id.work_rule_work_time).equals("08:30"));
        assertEquals("18:00", text(read, R.id.work_rule_closing_time));
    }

    @Test
    public void aRuleWithoutSiteIsNotSaved() throws Exception {
        login("admin", "123456");
        // Removing longitude from the seeded rule leaves it without a site.
        server().store.find("workRule", "officeId", "1").remove("longitude");
        WorkAttendanceShiftActivity shift = Robolectric.buildActivity(WorkAttendanceShiftActivity.class, new Intent()).setup().get();
        waitUntil(() -> text(shift, R.id.work_set_shift_topwork_tv).equals("09:00"));
        shift.findViewById(R.id.work_set_shift_title).findViewById(R.id.common_title_right_tv).performClick();
        // The refusal comes straight from the click, and the stored rule keeps no longitude.
        assertEquals("请完善考勤点", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server().store.find("workRule", "officeId", "1").getString("longitude"));
    }

    /** The site screen as the shift screen opens it for the stored rule, with its address shown. */
    private WorkAttendanceSiteActivity siteOfTheRule() {
        // The extras are the stored rule's location, longitude and latitude, all as strings.
        Intent site = new Intent().putExtra("location", "北京市东城区前门东大街")
                .putExtra("longitude", "116.4074").putExtra("latitude", "39.8965");
        WorkAttendanceSiteActivity map = Robolectric.buildActivity(WorkAttendanceSiteActivity.class, site).setup().get();
        // The stored latitude is north, so SiteGeocoder resolves it and the street label reads
        // 前门东大街.
        waitUntil(() -> text(map, R.id.work_set_shift_attendance_street_location).equals("前门东大街"));
        return map;
    }

    @Test
    public void aTappedPointShowsItsWholeAddressOnce() {
        login("admin", "123456");
        WorkAttendanceSiteActivity map = siteOfTheRule();
        map.onMapClick(new com.amap.api.maps2d.model.LatLng(39.9, 116.41));
        shadowOf(getMainLooper()).idle();
        // The detail label holds the whole address line, exactly once.
        assertEquals("北京市东城区东华门街道前门东大街1号", text(map, R.id.work_set_add_attendance_detail_location));
    }

    @Test
    public void aTappedPointWithoutAddressKeepsTheLastOne() {
        login("admin", "123456");
        WorkAttendanceSiteActivity map = siteOfTheRule();
        // A point south of the equator gets no address, so the street label keeps the address
        // shown before.
        map.onMapClick(new com.amap.api.maps2d.model.LatLng(-33.9, 18.4));
        shadowOf(getMainLooper()).idle();
        assertEquals("前门东大街", text(map, R.id.work_set_shift_attendance_street_location));
    }
}
