/*
 * Drives the attendance clock screen end to end under Robolectric. openClock logs in, grants
 * location, storage and camera permissions, enables GPS and, when asked, simulates a fix. It then
 * opens the clock screen through the attendance home's sign tile, so the clock screen gets the
 * intent the home itself builds. The first test clocks in with a remark and a picked photo, then
 * checks the stored record, the uploaded bytes and what the home shows afterwards. The second
 * walks the refusal paths. Both rely on the home and clockIntent fields that openClock sets, and
 * the SiteGeocoder shadow is installed for every test in the class.
 */
package com.example.administrator.modules.Application.appModule.workAttendance.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@Config(shadows = SiteGeocoder.class)
public class WorkClockActivityTest extends SiteTest {

    /**
     * Attendance home built by openClock; kept so that the clock screen's result can later be
     * delivered back to this same instance.
     */
    private WorkAttendanceActivity home;
    /**
     * Intent the home started for the clock screen; receiveResult on the home needs this exact
     * intent to match the request the home made.
     */
    private Intent clockIntent;

    /** The attendance home, a GPS fix at the site with its address, and the clock screen opened from the home. */
    private WorkClockActivity openClock(boolean withFix) throws Exception {
        login("admin", "123456");
        // Permissions are granted before any activity is built, so the screens find them already
        // held when they are created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before any fix is simulated and before any activity asks for location.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With withFix false no location is simulated; the second test depends on this to reach
        // the location-error toast on its first submit.
        if (withFix) {
            fix(39.8966, 116.4075);
        }
        home = Robolectric.buildActivity(WorkAttendanceActivity.class, new Intent()).setup().get();
        // Clicking the sign tile makes the home start the clock screen, and getNextStartedActivity
        // captures that intent so any extras the home adds reach the clock screen unchanged.
        home.findViewById(R.id.work_attendance_sign_layout).performClick();
        clockIntent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WorkClockActivity.class, clockIntent).setup().get();
    }

    @Test
    public void aClockInWithLocationRemarkAndPhotoIsStoredAndShowsOnTheHome() throws Exception {
        WorkClockActivity clock = openClock(true);
        TextView location = (TextView) clock.findViewById(R.id.work_clock_location);
        // The address comes from the geocoder shadow for the fix at 39.8966, 116.4075; the remark
        // is typed only once the address is shown.
        waitUntil(() -> location.getText().toString().equals("北京市北京市东城区前门东大街1号"));
        ((EditText) clock.findViewById(R.id.work_clock_remarks)).setText("到工地");

        // the photo strip's last cell adds photos through the picker
        RecyclerView strip = (RecyclerView) clock.findViewById(R.id.work_clock_recyclerView);
        // Without measure and layout the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null; with no photo picked yet, the last cell
        // is position 0.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 200);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(clock).getNextStartedActivity();
        // A temporary file holding a few fixed bytes acts as the picked photo; the same bytes are
        // later compared with what the server stored and what it serves.
        File photo = File.createTempFile("clock", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker's answer is the file path, delivered in the "select_result" string-list
        // extra.
        shadowOf(clock).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        clock.findViewById(R.id.work_work_clock_submit).performClick();
        // A successful submit finishes the clock screen, so the toast is checked only once it is
        // finishing.
        waitUntil(clock::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // Today's record for u1 is the one without a daysAgo field; exactly one must exist, with
        // type "0" and the fix's longitude, and the file stored under its filePate value must
        // equal the photo's bytes.
        List<JSONObject> stored = server().store.where("workRecord", w -> "u1".equals(w.getString("userId")) && w.getString("daysAgo") == null);
        assertEquals(1, stored.size());
        assertEquals("0", stored.get(0).getString("type"));
        assertEquals("116.4075", stored.get(0).getString("longitude"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server().store.files.get(stored.get(0).getString("filePate")));

        // back on the home the sign-in shows with its remark and the button turns to sign-out
        shadowOf(home).receiveResult(clockIntent, Activity.RESULT_CANCELED, null);
        TextView remark = (TextView) home.findViewById(R.id.work_attendance_cut_off_remark);
        waitUntil(() -> remark.getText().toString().equals("到工地"));
        // The sign-in time shown must equal the stored record's time, and the button must change
        // to the sign-out label.
        assertEquals(stored.get(0).getString("time"), ((TextView) home.findViewById(R.id.work_attendance_cut_off_time)).getText().toString());
        assertEquals("签退", ((TextView) home.findViewById(R.id.work_attendance_sign_in_btn)).getText().toString());
        // its photo opens the viewer, and the stand-in serves it back
        home.findViewById(R.id.work_attendance_sign_in_iv).performClick();
        // The photo viewer is started with a "data" string list; its first entry is a URL that a
        // plain OkHttp client fetches, and the body must equal the uploaded bytes.
        String url = shadowOf(home).getNextStartedActivity().getStringArrayListExtra("data").get(0);
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes());
    }

    /** A GPS fix at (latitude, longitude); the attendance home's test uses it too. */
    static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The location is simulated on the application's LocationManager, which is the same
        // service the activities obtain.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling the main looper delivers the simulated location to listeners on that looper
        // before the caller goes on.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void noFixSendsNothingAFixWithoutAddressIsRefusedAndAFullDayIsAnswered1009() throws Exception {
        // Opened without a fix, so an immediate submit must answer with the location-error toast
        // and send nothing.
        WorkClockActivity clock = openClock(false);
        clock.findViewById(R.id.work_work_clock_submit).performClick();
        assertEquals("定位出错了", ShadowToast.getTextOfLatestToast());

        // The test expects this fix to yield no address, so the submit answers with the failure
        // toast and no record for today is stored.
        fix(-33.9, 18.4);
        clock.findViewById(R.id.work_work_clock_submit).performClick();
        waitUntil(() -> "打卡失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().store.where("workRecord", w -> w.getString("daysAgo") == null && "u1".equals(w.getString("userId"))).isEmpty());

        // Two records for today are inserted, type "0" at "00:00" and type "1" at "01:00", which
        // fills the day; the next valid submit must then be answered with the all-done toast.
        for (String type : new String[]{"0", "1"}) {
            JSONObject done = new JSONObject();
            done.put("userId", "u1");
            done.put("officeId", "1");
            done.put("date", java.time.LocalDate.now().toString());
            done.put("time", "0" + type + ":00");
            done.put("type", type);
            server().store.insert("workRecord", done);
        }
        // the locate button asks for a new fix
        fix(39.8966, 116.4075);
        // The locate button asks for a new fix; the test waits for a non-empty address before
        // submitting.
        clock.findViewById(R.id.work_clock_locate_button).performClick();
        TextView location = (TextView) clock.findViewById(R.id.work_clock_location);
        waitUntil(() -> !location.getText().toString().isEmpty());
        clock.findViewById(R.id.work_work_clock_submit).performClick();
        // A submit refused because the day is full still finishes the clock screen.
        waitUntil(clock::isFinishing);
        assertEquals("今天已完成所有打卡", ShadowToast.getTextOfLatestToast());
    }
}
