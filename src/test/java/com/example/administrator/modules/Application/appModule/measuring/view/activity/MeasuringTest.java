/*
 * Walks through the measuring screens, signing in before each test. It covers the dashboard with
 * its charts and web view, the building overview with search and paging, a floor's items, an
 * item's detail with tabbed readings, marking and saving points on a plan, and the tab screens for
 * the floor view and a new measurement. Several helpers return -1 instead of throwing while a list
 * or page is not ready, so waitUntil conditions can poll them from the moment a screen starts.
 * Saved points are checked in the server's measureHistory table, matched by typeId.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.measuring.view.view.ImageDragRectLayout;
import com.example.administrator.modules.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeasuringTest extends SiteTest {

    @Before
    public void signIn() throws Exception {
        login("admin", "123456");
    }

    private <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // Extras are read as key, value pairs, so an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // Goes through the window's decor view so that one View-based lookup serves both whole
        // activities and single rows.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // -1 marks a list whose adapter is not set yet, as distinct from an adapter with zero
        // rows.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Rows of the readings list on a tab page, -1 while the page has no view. */
    private static int pageRows(ViewPager pages, int page) {
        View view = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        // The view is null while the fragment the adapter returns has not created one.
        return view == null ? -1 : ((RecyclerView) view.findViewById(R.id.viewpager_recyclreView)).getAdapter().getItemCount();
    }

    private List<JSONObject> points(String typeId) {
        // The table is filtered on each call, so the result includes rows saved since the last
        // call.
        return server().store.where("measureHistory", o -> typeId.equals(o.getString("typeId")));
    }

    @Test
    public void dashboardCountsStoredPointsAndLoadsThePage() {
        MeasuringActivity a = start(MeasuringActivity.class);
        ColumnChartView days = (ColumnChartView) a.findViewById(R.id.chart_column_layout);
        waitUntil(() -> days.getColumnChartData().getColumns().size() == 3);
        // The viewport reaches left of column 0 and right of column 2, so the first and last of
        // the three columns are not cut off at the edges.
        assertTrue(days.getCurrentViewport().left < 0 && days.getCurrentViewport().right > 2);
        assertEquals("3次", String.valueOf(((PieChartView) a.findViewById(R.id.chart_normal)).getPieChartData().getCenterText1()));
        assertEquals("2次", String.valueOf(((PieChartView) a.findViewById(R.id.chart_abnormal)).getPieChartData().getCenterText1()));
        // 60% is the share of the 3 normal points among the 3 + 2 counted.
        assertEquals("60%", String.valueOf(((PieChartView) a.findViewById(R.id.chart_qualified)).getPieChartData().getCenterText1()));
        // The web content sits as child 1 of the container and its WebView as child 0 of that,
        // following the layout the screen builds.
        ViewGroup x5 = (ViewGroup) ((ViewGroup) a.findViewById(R.id.check_info_web)).getChildAt(1);
        String url = shadowOf((android.webkit.WebView) x5.getChildAt(0)).getLastLoadedUrl();
        // The URL is built from the zhgd.server system property, so the test holds for whatever
        // host the run sets.
        assertEquals("http://" + System.getProperty("zhgd.server") + "/a/nouser/devicePhone?userid=u1&type=7", url);
        a.findViewById(R.id.main_view_text).performClick();
        assertEquals(MeasuringMainViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The camera permission is granted first, so title button 1 starts the scanner directly
        // with mode 512, the mode the scan test shows reading QR codes.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        a.onCommonTitleClick(1);
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(512, scan.getIntExtra("ScanMode", 0));
    }

    @Test
    public void overviewShowsBuildingsSwipesSearchesAndOpensAFloor() {
        MeasuringMainViewActivity a = start(MeasuringMainViewActivity.class);
        waitUntil(() -> rows(a, R.id.floor_recycle) == 3);
        assertEquals("1号楼", text(a, R.id.floor_text));
        assertEquals("3", text(a, R.id.normal_text));
        assertEquals("75%", text(a, R.id.qualified_text));
        ((TextView) a.findViewById(R.id.floor_edit)).setText("2");
        // Searching for 2 narrows the floor list from 3 rows to 2.
        a.findViewById(R.id.floor_search).performClick();
        assertEquals(2, rows(a, R.id.floor_recycle));
        // A null view is passed, and the row is chosen by position alone: row 1 after the search
        // is building 1, floor 2.
        a.onItemClick(null, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("building"));
        assertEquals("2", next.getStringExtra("floor"));
        a.onCommonTitleClick(1);
        assertEquals(MeasuringEditInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((ViewPager) a.findViewById(R.id.measuring_mainViewRecyclerView)).setCurrentItem(1);
        waitUntil(() -> "2号楼".equals(text(a, R.id.floor_text)));
        assertEquals(2, rows(a, R.id.floor_recycle));
        assertEquals("1", text(a, R.id.abnormal_text));
    }

    @Test
    public void overviewOfAProjectWithoutMeasuringShowsOnlyTheHeader() {
        // With the measureType table emptied, the list still holds 1 row and the building name is
        // blank.
        server().store.table("measureType").clear();
        MeasuringMainViewActivity a = start(MeasuringMainViewActivity.class);
        waitUntil(() -> rows(a, R.id.floor_recycle) == 1);
        assertEquals("", text(a, R.id.floor_text));
    }

    /** The view of a pager's first page, as the fragment manager holds it, or null. */
    private static View firstPage(android.support.v4.app.FragmentActivity a, int pager) {
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:<pager
        // id>:<position>, so this finds the page the fragment manager restored rather than asking
        // the adapter for one.
        android.support.v4.app.Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":0");
        return page == null ? null : page.getView();
    }

    /** The overview and an item's detail that the system recreates (a turn of the phone) show their first pages again. */
    @Test
    public void recreatedOverviewAndDetailShowTheirPages() {
        ActivityController<MeasuringMainViewActivity> overview = Robolectric.buildActivity(MeasuringMainViewActivity.class).setup();
        waitUntil(() -> rows(overview.get(), R.id.floor_recycle) == 3);
        // recreate() runs the destroy and restore cycle of a configuration change, after which the
        // overview's first page must come back with its single child.
        overview.recreate();
        waitUntil(() -> firstPage(overview.get(), R.id.measuring_mainViewRecyclerView) != null
                && ((ViewGroup) firstPage(overview.get(), R.id.measuring_mainViewRecyclerView)).getChildCount() == 1);
        ActivityController<FloorMeasuringInfoActivity> detail = Robolectric.buildActivity(FloorMeasuringInfoActivity.class,
                new Intent().putExtra("building", "1").putExtra("floor", "1").putExtra("modelid", "mt1")).setup();
        waitUntil(() -> text(detail.get(), R.id.qualified).equals("未达标"));
        // After recreation, the detail's first page must refill its readings list to 2 rows.
        detail.recreate();
        waitUntil(() -> firstPage(detail.get(), R.id.tvviewpager) != null && ((RecyclerView) firstPage(detail.get(), R.id.tvviewpager)
                .findViewById(R.id.viewpager_recyclreView)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void floorItemsComeFromTheServerAndOpenTheirDetail() {
        MeasuringItemActivity a = start(MeasuringItemActivity.class, "building", "1", "floor", "1");
        waitUntil(() -> rows(a, R.id.measuring_card_recy) == 2);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.measuring_card_recy);
        // Unspecified measure specs let each child take its own size, and layout at 480 by 800 px
        // then creates the row views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View first = list.getChildAt(0);
        assertEquals("一层剪力墙", text(first, R.id.card_name));
        assertEquals("未达标", text(first, R.id.card_status));
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FloorMeasuringInfoActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its item id as modelid, the key the detail tests start with.
        assertEquals("mt1", next.getStringExtra("modelid"));
    }

    @Test
    public void itemDetailShowsReadingsStandardsAndTabs() {
        FloorMeasuringInfoActivity a = start(FloorMeasuringInfoActivity.class, "building", "1", "floor", "1", "modelid", "mt1");
        waitUntil(() -> text(a, R.id.qualified).equals("未达标"));
        assertEquals("1#", text(a, R.id.floor_name));
        assertEquals("王经理", text(a, R.id.leader));
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tvtablayout);
        assertEquals("所有实测", tabs.getTabAt(0).getText());
        assertEquals("不合格实测", tabs.getTabAt(2).getText());
        ViewPager pages = (ViewPager) a.findViewById(R.id.tvviewpager);
        waitUntil(() -> pageRows(pages, 0) == 2);
        pages.setCurrentItem(2);
        // After moving to page 2, both it and page 1 are polled, since the pager also creates the
        // neighbouring page.
        waitUntil(() -> pageRows(pages, 2) == 1 && pageRows(pages, 1) == 1);
        a.findViewById(R.id.add_lable).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The add button forwards the item's standards and a URL ending in its id to the next
        // screen.
        assertEquals("0,8", next.getStringExtra("verticalStandard"));
        assertTrue(next.getStringExtra("url").endsWith("&id=mt1"));
    }

    /** Taps the plan at (x, y) and enters the three readings of the new point in the dialog. */
    private void markPoint(PictureMarkActivity a, int x, String section, String flatness, String vertical) {
        ImageDragRectLayout plan = (ImageDragRectLayout) a.findViewById(R.id.idr_image);
        // Down and up share one timestamp and point, which the plan takes as a tap that adds a
        // point icon.
        long t = SystemClock.uptimeMillis();
        plan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        plan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
        List<?> icons = plan.getIconList();
        ((View) icons.get(icons.size() - 1)).performClick();
        // The newest icon, clicked just above, has opened the input dialog for that point.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_msg_one)).setText(section);
        ((TextView) dialog.findViewById(R.id.et_msg_two)).setText(flatness);
        ((TextView) dialog.findViewById(R.id.et_msg_three)).setText(vertical);
        // Confirming the dialog stores the three readings on that point.
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    private PictureMarkActivity openPlan(String id) {
        // Every plan gets the same standards, and the url points at the plan image for this id on
        // the configured server.
        return start(PictureMarkActivity.class, "verticalStandard", "0,8", "flatnessStandard", "0,8", "sectionStandard", "0,10",
                "id", id, "url", "http://" + System.getProperty("zhgd.server") + "/zhgd/a/mobile/zhgdMobileDeviceMeasure/showMeasureTypeImage?token=x&id=" + id);
    }

    /**
     * Save is the text button on the right of the markpic title.
     */
    private void save(Activity a) {
        ((ViewGroup) a.findViewById(R.id.title_markpic_center)).findViewById(R.id.common_title_right_tv).performClick();
    }

    @Test
    public void eachMarkedPointIsSavedThePlanUploadedAndTheDetailShowsThem() {
        PictureMarkActivity a = openPlan("mt2");
        // Point 1 has vertical 9 against the 0,8 vertical standard, while point 2 stays within
        // every standard.
        markPoint(a, 60, "6", "2", "9");
        markPoint(a, 200, "7", "4", "3");
        save(a);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // One point was already stored for mt2, plus the two marked here.
        waitUntil(() -> points("mt2").size() == 3);
        // Index 0 is the point stored before the test, and 1 and 2 are the new ones in the order
        // they were marked.
        JSONObject first = points("mt2").get(1), saved = points("mt2").get(2);
        assertEquals("1 6 9", first.getString("status") + " " + first.getString("section") + " " + first.getString("vertical"));
        // The new point is numbered E003, after the two stored before it.
        assertEquals("E003", saved.getString("number"));
        assertEquals("0", saved.getString("status"));
        assertEquals("7", saved.getString("section"));
        assertEquals("3", saved.getString("vertical"));
        waitUntil(() -> {
            // Each poll idles the main looper for 600 ms, so delayed work before the success toast
            // can run.
            ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "上传成功".equals(ShadowToast.getTextOfLatestToast());
        });
        String plan = server().store.find("measureType", "id", "mt2").getString("filePath");
        // The plan image is stored under measure/mt2/, and the record's filePath names an uploaded
        // file.
        assertTrue(plan.startsWith("measure/mt2/") && server().store.files.containsKey(plan));
        FloorMeasuringInfoActivity detail = start(FloorMeasuringInfoActivity.class, "modelid", "mt2");
        waitUntil(() -> rows(detail, R.id.viewpager_recyclreView) == 3);
        // The detail for mt2 lists all 3 points and is marked as not up to standard.
        assertEquals("未达标", text(detail, R.id.qualified));
    }

    @Test
    public void emptyReadingIsRefusedAndAReadingOverItsStandardAsksFirst() {
        PictureMarkActivity a = openPlan("mt2");
        // Saving with no new point stores nothing.
        save(a);
        assertEquals(1, points("mt2").size());
        markPoint(a, 60, "", "4", "3");
        save(a);
        // A point with an empty section is refused with this toast, and nothing is stored.
        assertEquals("还有实测点未输入数据", ShadowToast.getTextOfLatestToast());
        a = openPlan("mt3");
        // Section 12 is above the 0,10 section standard, so saving asks first.
        markPoint(a, 60, "12", "4", "3");
        save(a);
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到有数据不符合国家标准,是否上传 ?", text(ask.getWindow().getDecorView(), android.R.id.message));
        // Nothing is stored until the question is answered.
        assertEquals(1, points("mt3").size());
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> points("mt3").size() == 2);
        // The confirmed point is stored with status 1, as point 1 was in the previous test.
        assertEquals("1", points("mt3").get(1).getString("status"));
    }

    @Test
    public void floorViewAndNewMeasuringScreensShowTheirTabs() {
        // Each screen builds its tabs during setup, so they are read without waiting.
        TabLayout floor = (TabLayout) start(MeasuringFloorViewActivity.class).findViewById(R.id.floorTabLayout);
        assertEquals("楼幢视图", floor.getTabAt(0).getText());
        TabLayout create = (TabLayout) start(MeasuringEditInfoActivity.class).findViewById(R.id.floorEditTabLayout);
        // The new measurement screen has three tabs, and the third carries the section-size label.
        assertEquals(3, create.getTabCount());
        assertEquals("截面尺寸", create.getTabAt(2).getText());
    }
}
