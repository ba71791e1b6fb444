/*
 * Drives the equipment-check screens against the shared server while logged in as admin. It covers
 * dashboard counts, the power-box and mechanics tabs, the per-status device lists, a device's
 * detail, and a token the server refuses. Each test builds an activity with Robolectric and uses
 * waitUntil to wait until the asynchronous load fills a view. It then reads texts from rows that
 * rows has laid out. The expected numbers and texts are those the server holds after each reset.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.view.MechanicsdetailsActivity;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.view.PowerboxdetailsActivity;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.ElevatoraddWindow;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EquipmentTest extends SiteTest {

    /**
     * Runs after SiteTest.resetSite, so the admin login is written into freshly cleared
     * preferences.
     */
    @Before
    public void signIn() throws Exception {
        login("admin", "123456");
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root has
     * no view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list laid out, so that its rows exist as views. */
    static RecyclerView rows(Activity a, int id) {
        // Row views exist only after measure and layout. The 4000 px height leaves room for the
        // rows the tests read by index, up to getChildAt(1).
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static int count(RecyclerView rv) {
        // Returns -1 when no adapter is set yet and 0 when one is set but empty. The two differ in
        // the wait conditions and in the mechanics test's check for 0.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void dashboardCountsDevicesAndEmbedsTheUsersDevicePage() throws Exception {
        EquipmentcheckActivity a = Robolectric.buildActivity(EquipmentcheckActivity.class, new Intent()).setup().get();
        // The power-box count is the signal that the dashboard's data has arrived; the other
        // counters are read only after it shows "3".
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.equipmentin_spection_powerboxnumber_tv).equals("3"));
        View v = a.getWindow().getDecorView();
        // The five counters are joined with spaces in one assertion, so a mismatch shows all of
        // them at once.
        assertEquals("2 1 2 2 2", text(v, R.id.equipmentin_spection_jixieshebei_tv) + " " + text(v, R.id.equipmentin_spection_qitashebei_tv) + " "
                + text(v, R.id.equipmentin_spection_normal_number_tv) + " " + text(v, R.id.equipmentin_spection_fault_number_tv) + " "
                + text(v, R.id.equipmentin_spection_notchecked_number_tv));
        // mWebView is treated as a container, and the WebView under test is its first child.
        WebView page = (WebView) ((ViewGroup) a.mWebView).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page address must end with the device page path, with userid=u1 as its query.
        assertTrue(url, url.endsWith("/a/nouser/devicePhone?userid=u1"));
        // Robolectric's WebView does not render pages, so the page's HTML is fetched straight from
        // the server with the same URL.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The page must list the given project's second power box and a fault state, and must not
        // contain the other project's name.
        assertTrue(html, html.contains("城南项目部2号配电箱") && html.contains("故障") && !html.contains("城北"));
    }

    @Test
    public void powerBoxTabsListAllNormalAndAbnormalBoxes() throws Exception {
        PowerBoxActivity a = Robolectric.buildActivity(PowerBoxActivity.class, new Intent()).setup().get();
        // rows lays each list out again on every poll, so the counts follow the adapters as their
        // data arrives.
        waitUntil(() -> count(rows(a, R.id.all_fragment_recy)) == 3 && count(rows(a, R.id.online_fragment_recy)) == 1);
        RecyclerView all = rows(a, R.id.all_fragment_recy);
        assertEquals("城南项目部1号配电箱 正常", text(all.getChildAt(0), R.id.elevator_allfragment_item_id_tv) + " " + text(all.getChildAt(0), R.id.elevator_afffragment_item_state_tv));
        assertEquals("异常", text(all.getChildAt(1), R.id.elevator_afffragment_item_state_tv));
        assertEquals("城南项目部1号配电箱", text(rows(a, R.id.online_fragment_recy).getChildAt(0), R.id.elevator_allfragment_item_id_tv));
        // Tapping the offline tab moves the pager and loads that tab's list, which the next wait
        // watches.
        a.findViewById(R.id.powerbox_offline_rl).performClick();
        waitUntil(() -> count(rows(a, R.id.offline_fragment_recy)) == 1);
        // The offline tab is page 2 of the pager.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.powerbox_vp)).getCurrentItem());
        assertEquals("2号楼北侧", text(rows(a, R.id.offline_fragment_recy).getChildAt(0), R.id.elevator_afffragment_item_location_tv));
    }

    @Test
    public void aRowOpensTheDeviceDetailWithItsSixFields() throws Exception {
        EquipmentoperationfaultActivity a = Robolectric.buildActivity(EquipmentoperationfaultActivity.class, new Intent()).setup().get();
        waitUntil(() -> count(rows(a, R.id.equipment_operation_recy_guzhang)) == 2);
        rows(a, R.id.equipment_operation_recy_guzhang).getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it. The test builds the
        // detail itself from that intent, so the extras the row passed reach the detail screen.
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(PowerboxdetailsActivity.class.getName(), sent.getComponent().getClassName());
        View d = Robolectric.buildActivity(PowerboxdetailsActivity.class, sent).setup().get().getWindow().getDecorView();
        // The six detail fields are joined with spaces; d2 is the id of the device behind the
        // tapped row.
        assertEquals("d2 城南项目部2号配电箱 XL-21 PD-002 2号楼北侧 张工", text(d, R.id.powerbox_details_modelid_tv) + " " + text(d, R.id.powerbox_details_projectname_tv) + " "
                + text(d, R.id.powerbox_details_type_tv) + " " + text(d, R.id.powerbox_details_typenum_tv) + " "
                + text(d, R.id.powerbox_details_location_tv) + " " + text(d, R.id.powerbox_details_person_tv));
    }

    @Test
    public void mechanicsTabsAndDetailOpenAndSwitch() {
        MechnicsActivity a = Robolectric.buildActivity(MechnicsActivity.class, new Intent()).setup().get();
        // No wait is needed here: the pager switch happens during the click itself.
        a.findViewById(R.id.mechnics_offline_rl).performClick();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.mechnics_vp)).getCurrentItem());
        // 0, not -1: an adapter is set but holds no rows.
        assertEquals(0, count(rows(a, R.id.all_fragment_mechanics_recy)));
        MechanicsdetailsActivity d = Robolectric.buildActivity(MechanicsdetailsActivity.class, new Intent()).setup().get();
        d.findViewById(R.id.mechanics_details_everyday_rl).performClick();
        // The tapped tab and the other tab are compared as ARGB colour ints; the two values
        // differ.
        assertEquals(0xff35b5e6, ((TextView) d.findViewById(R.id.mechanics_details_everyday_tv)).getCurrentTextColor());
        assertEquals(0xff676767, ((TextView) d.findViewById(R.id.mechanics_details_all_tv)).getCurrentTextColor());
        d.findViewById(R.id.mechanics_details_back_rl).performClick();
        // isFinishing turns true as soon as the back control calls finish().
        assertTrue(d.isFinishing());
    }

    @Test
    public void checkStatusScreensListTheirDevices() throws Exception {
        Activity normal = Robolectric.buildActivity(EquipmentoperationNormalActivity.class, new Intent()).setup().get();
        Activity fault = Robolectric.buildActivity(EquipmentoperationfaultActivity.class, new Intent()).setup().get();
        Activity nocheck = Robolectric.buildActivity(EquipmentoperationNocheckedActivity.class, new Intent()).setup().get();
        // The three screens load at the same time; the wait ends only when all three lists hold
        // two rows each.
        waitUntil(() -> count(rows(normal, R.id.equipment_operation_recy)) == 2 && count(rows(fault, R.id.equipment_operation_recy_guzhang)) == 2
                && count(rows(nocheck, R.id.equipment_operation_recy_nocheck)) == 2);
        RecyclerView n = rows(normal, R.id.equipment_operation_recy), f = rows(fault, R.id.equipment_operation_recy_guzhang),
                c = rows(nocheck, R.id.equipment_operation_recy_nocheck);
        // Each list's second row (index 1) is checked for its name and its state text.
        assertEquals("城南项目部1号塔吊 正常", text(n.getChildAt(1), R.id.elevator_allfragment_item_id_tv) + " " + text(n.getChildAt(1), R.id.elevator_afffragment_item_state_tv));
        assertEquals("城南项目部施工升降机 故障", text(f.getChildAt(1), R.id.elevator_allfragment_item_id_tv) + " " + text(f.getChildAt(1), R.id.elevator_afffragment_item_state_tv));
        assertEquals("城南项目部1号水泵 未检查", text(c.getChildAt(1), R.id.elevator_allfragment_item_id_tv) + " " + text(c.getChildAt(1), R.id.elevator_afffragment_item_state_tv));
    }

    @Test
    public void screensNothingOpensStillOpenAndClose() {
        ReparingAndCheckActivity r = Robolectric.buildActivity(ReparingAndCheckActivity.class, new Intent()).setup().get();
        // The title TextView sits inside the view creat_check_title, so the search starts from
        // that view.
        assertEquals("维修检查", text(r.findViewById(R.id.creat_check_title), R.id.common_title_tv));
        ElevatoraddWindow w = Robolectric.buildActivity(ElevatoraddWindow.class, new Intent()).setup().get();
        // The window is an activity, so tapping its back control finishes it.
        w.findViewById(R.id.elevator_dialog_back).performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void aRefusedTokenClosesTheLoadingAndLeavesTheListEmpty() throws Exception {
        // Overwrites the token that signIn stored, so the server refuses the screen's list
        // request.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).put(SharedPreferencesName.TOKEN, "expired");
        EquipmentoperationNormalActivity a = Robolectric.buildActivity(EquipmentoperationNormalActivity.class, new Intent()).setup().get();
        // Taken right after setup, the latest dialog is the screen's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be dismissed even though the request failed.
        waitUntil(() -> !loading.isShowing());
        // A failed load leaves the list without an adapter, so it shows no rows.
        assertNull(((RecyclerView) a.findViewById(R.id.equipment_operation_recy)).getAdapter());
    }
}
