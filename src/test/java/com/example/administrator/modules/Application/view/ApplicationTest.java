/*
 * Exercises the application tab of the main screen: the banner pager, the tile grid and the screen
 * each tile starts, dragging and deleting tiles, and restoring a deleted tile from the add page.
 * It also covers the scan tile's camera-permission flow, the camera list and two screens that only
 * need to open. Tile order is checked both in the grid adapter and in the MENU_DATA and
 * MENU_DELETE shared preferences, so any change to how the grid saves must keep the two in step.
 * The helpers read tile labels, click grid cells and read preference strings.
 */
package com.example.administrator.modules.Application.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.Towercrane.TowercraneActivity;
import com.example.administrator.modules.Application.appModule.measuring.view.activity.CommonScanActivity;
import com.example.administrator.modules.Application.appModule.raise.view.RaiseActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.view.LcDeviceListActivity;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.Other.view.AppendedGridView;
import com.example.administrator.modules.R;
import com.example.administrator.system.detectionUpdate.OtherActivity;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application tab: banner, tiles, editing the grid, adding hidden tiles; the cameras. */
public class ApplicationTest extends SiteTest {

    private MainActivity main() throws IOException {
        login("admin", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each grid item is a Map, and the tile's label is its "menuName" entry.
     */
    private static String name(DragGridView grid, int i) {
        return (String) ((Map) grid.getAdapter().getItem(i)).get("menuName");
    }

    /**
     * performItemClick needs a view, so a fresh one is built from the adapter; the position is
     * passed as the id as well.
     */
    private static void click(android.widget.AbsListView grid, int i) {
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    /**
     * Returns the stored string for key, or "" when it is missing; the menu lists are kept as
     * text, so the tests check order and membership by substring.
     */
    private String sp(String key) {
        return (String) SharedPreferencesHelper.getInstance(context()).get(key, "");
    }

    @Test
    public void bannerAndTilesOpenTheModules() throws IOException {
        MainActivity m = main();
        ViewPager banner = m.findViewById(R.id.viewpager);
        // The banner has three pages, and the title text follows the current page.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("数据未来", ((TextView) m.findViewById(R.id.tv_figure_title)).getText().toString());
        banner.setCurrentItem(1);
        assertEquals("智慧工地", ((TextView) m.findViewById(R.id.tv_figure_title)).getText().toString());

        DragGridView grid = m.findViewById(R.id.application_fragment_lv);
        // Fourteen cells: thirteen modules plus the trailing add tile at index 13.
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals("视频监控", name(grid, 0));
        assertEquals("添加", name(grid, 13));
        // getNextStartedActivity consumes each started intent, so the second check sees only the
        // start caused by the second click.
        click(grid, 0);
        assertEquals(LcDeviceListActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        click(grid, 1);
        assertEquals(RaiseActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    /** A closed main screen stops its banner: no page turns after it is destroyed. */
    @Test
    public void aClosedMainScreenStopsTheBanner() throws Exception {
        login("admin", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager banner = main.get().findViewById(R.id.viewpager);
        // After destroy the test waits 4.5 s of real time and runs everything due on the main
        // looper; a banner timer still running would have moved the pager off page 0.
        main.pause().stop().destroy();
        Thread.sleep(4500);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void scanAsksForTheCameraAndOpensTheScannerOnceGranted() throws IOException {
        MainActivity m = main();
        DragGridView grid = m.findViewById(R.id.application_fragment_lv);
        // Tile 7 in the default order is the scan tile; its first click only requests the camera
        // permission, which Robolectric records as a started request-permissions activity.
        click(grid, 7);
        ShadowActivity.PermissionsRequest asked = shadowOf(m).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(m).getNextStartedActivity().getAction());
        // Answering with a granted result under the same request code makes the activity start the
        // scanner, with ScanMode 512.
        m.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(m).getNextStartedActivity();
        assertEquals(CommonScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(512, scan.getIntExtra("ScanMode", 0));
    }

    @Test
    public void videoMonitorListsTheSiteCameras() throws IOException {
        login("admin", "123456");
        // The camera list is built directly, without the main screen; it must load two devices and
        // show the first one's name and online state.
        LcDeviceListActivity a = Robolectric.buildActivity(LcDeviceListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lc_device_list_lv);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("大门摄像头", ((TextView) row.findViewById(R.id.lc_device_item_name)).getText().toString());
        assertEquals("在线", ((TextView) row.findViewById(R.id.lc_device_item_state)).getText().toString());
    }

    @Test
    public void aDraggedTileKeepsItsNewPlace() throws IOException {
        MainActivity m = main();
        DragGridView grid = m.findViewById(R.id.application_fragment_lv);
        // Measure and layout give the grid positioned children, so a touch point can be mapped to
        // a cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // A long click on cell 0 starts the drag; moving to the centre of cell 2 and lifting there
        // drops the first tile at position 2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View target = grid.getChildAt(2);
        float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The dragged tile now sits at position 2, and the saved MENU_DATA order must change as
        // well.
        assertEquals("扬尘", name(grid, 0));
        assertEquals("视频监控", name(grid, 2));
        assertTrue(sp(SharedPreferencesName.MENU_DATA).indexOf("劳务") < sp(SharedPreferencesName.MENU_DATA).indexOf("视频监控"));
    }

    @Test
    public void deletedTilesMoveToTheAddPageAndComeBack() throws IOException {
        MainActivity m = main();
        DragGridView grid = m.findViewById(R.id.application_fragment_lv);
        // The long click turns on edit mode, and a cell rebuilt afterwards shows its delete badge.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.application_iv_delete).getVisibility());
        // Removing tile 0 leaves 13 cells and moves its entry from MENU_DATA into MENU_DELETE.
        grid.removeItemAnimation(0);
        assertEquals(13, grid.getAdapter().getCount());
        assertTrue(sp(SharedPreferencesName.MENU_DELETE).contains("视频监控"));
        assertFalse(sp(SharedPreferencesName.MENU_DATA).contains("视频监控"));
        LinearLayout bar = m.findViewById(R.id.ll_main);
        // The bottom bar's first child ends edit mode, after which rebuilt cells hide the delete
        // badge.
        bar.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.application_iv_delete).getVisibility());

        // With 13 cells the add tile is at index 12; clicking it shows OtherFragment, listing 12
        // hidden tiles.
        click(grid, 12);
        shadowOf(getMainLooper()).idle();
        AppendedGridView other = m.findViewById(R.id.other_fragment_gd);
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("OtherFragment").isVisible());
        assertEquals(12, other.getAdapter().getCount());
        // Picking a hidden tile removes it from the add page, leaving 11, and the bar's first
        // child turns into the confirm button, which leads back to the grid.
        click(other, 0);
        assertEquals(11, other.getAdapter().getCount());
        assertEquals("确定", ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("ApplicationFragment").isVisible());
        // The restored tile goes in just before the add tile, at 12 with the add tile at 13, and
        // moves from MENU_DELETE back to MENU_DATA.
        assertEquals("实测实量", name(grid, 12));
        assertEquals("添加", name(grid, 13));
        assertTrue(sp(SharedPreferencesName.MENU_DATA).contains("实测实量"));
        assertFalse(sp(SharedPreferencesName.MENU_DELETE).contains("实测实量"));
    }

    @Test
    public void screensNothingOpensStillOpen() {
        // Both screens are built without logging in; the test only requires that their content
        // view exists.
        assertNotNull(Robolectric.buildActivity(TowercraneActivity.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(OtherActivity.class).setup().get().findViewById(android.R.id.content));
    }
}
