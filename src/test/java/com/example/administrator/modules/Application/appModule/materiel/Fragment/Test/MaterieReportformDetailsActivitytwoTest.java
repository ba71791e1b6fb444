/*
 * Drives the materials report detail screen under Robolectric after logging in. It reaches each
 * period tab's fragment through the ViewPager's adapter and checks the totals, the per-material
 * rows and the table lists against the weighing records on the server. The second test adds
 * records to the server's store before the screen is built, so they are already there when the
 * screen loads. The third test opens the older report screen with no login and no id.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Test;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.MaterielFragAdapter;
import com.example.administrator.modules.Application.appModule.materiel.View.MaterieReportformDetailsActivity;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MaterieReportformDetailsActivitytwoTest extends SiteTest {

    @Test
    public void eachPeriodTabShowsTotalsPieListAndTable() throws Exception {
        login("admin", "123456");
        // Both tests pass the id "1", the officeId that the second test gives the records it adds,
        // so those records count toward this screen.
        Intent intent = new Intent(context(), MaterieReportformDetailsActivitytwo.class).putExtra("id", "1");
        MaterieReportformDetailsActivitytwo activity = Robolectric.buildActivity(MaterieReportformDetailsActivitytwo.class, intent).setup().get();
        // The adapter gives direct access to each tab's fragment: index 0 is today and index 1 is
        // the seven-day tab, as the title check confirms for index 1.
        MaterielFragAdapter tabs = (MaterielFragAdapter) ((ViewPager) activity.findViewById(R.id.reportform_details_vp)).getAdapter();
        assertEquals("近7日", tabs.getPageTitle(1));
        // 今日: three weighings of three materials; 近7日: ten weighings of four materials
        View today = tabs.getItem(0).getView(), week = tabs.getItem(1).getView();
        // Both tabs are polled in one condition because their car counts fill in after loading,
        // and the net totals are read only once both counts match.
        waitUntil(() -> text(today, R.id.materiel_day7_fragment_zongchezhong).equals("3") && text(week, R.id.materiel_day7_fragment_zongchezhong).equals("10"));
        assertEquals("67000", text(today, R.id.materiel_day7_fragment_zongjingzhong));
        assertEquals("217000", text(week, R.id.materiel_day7_fragment_zongjingzhong));
        // The seven-day material list has one row per material (4), while both table lists below
        // have one entry per weighing (10).
        assertEquals(4, ((RecyclerView) week.findViewById(R.id.materiel_day7_frag__recy)).getAdapter().getItemCount());
        // The left column list and the data list are each checked at 10, one entry for each
        // weighing in the week.
        assertEquals(10, ((ListView) week.findViewById(R.id.day7_lv_left)).getAdapter().getCount());
        assertEquals(10, ((ListView) week.findViewById(R.id.day7_lv_data)).getAdapter().getCount());
    }

    @Test
    public void theSeventhMaterialRowShowsItsOwnValues() throws Exception {
        login("admin", "123456");
        // three more materials today make seven in the week, the lightest last
        String[] names = {"木材", "砖", "钢管"};
        // Each added record has net = 3000 - i*1000, a fixed 500 tare and gross = net + 500. For
        // example, i=0 gives 3500/500/3000 and i=2 gives 1500/500/1000, which is the 钢管 row
        // checked at the end.
        for (int i = 0; i < names.length; i++) {
            JSONObject m = new JSONObject();
            m.put("id", "t" + i);
            m.put("officeId", "1");
            m.put("officeName", "城南项目部");
            // daysAgo 0 puts each added record inside the seven-day window, which raises its count
            // from 10 to 13.
            m.put("daysAgo", 0);
            // The times run from 12:00 to 12:02, one minute apart by index.
            m.put("time", "12:0" + i);
            m.put("sendUnit", "宏远砂石");
            m.put("name", names[i]);
            m.put("grossWeight", 3000 - i * 1000 + 500);
            m.put("skinWeight", 500);
            m.put("suttleWeight", 3000 - i * 1000);
            m.put("status", "0");
            server().store.insert("matter", m);
        }
        Intent intent = new Intent(context(), MaterieReportformDetailsActivitytwo.class).putExtra("id", "1");
        MaterieReportformDetailsActivitytwo activity = Robolectric.buildActivity(MaterieReportformDetailsActivitytwo.class, intent).setup().get();
        View week = ((MaterielFragAdapter) ((ViewPager) activity.findViewById(R.id.reportform_details_vp)).getAdapter()).getItem(1).getView();
        // 13 is the 10 existing weighings plus the 3 added here.
        waitUntil(() -> text(week, R.id.materiel_day7_fragment_zongchezhong).equals("13"));
        RecyclerView rows = week.findViewById(R.id.materiel_day7_frag__recy);
        // Measuring and laying out at 4000 px square makes the RecyclerView bind enough children
        // for getChildAt(6) to reach the seventh row. Without layout it has no children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 4000, 4000);
        View seventh = rows.getChildAt(6);
        // Name and weight are joined with a space, so one assertion checks both cells of the row.
        assertEquals("钢管 1000kg", text(seventh, R.id.materiel_allfragment_recy_item_name_tv) + " " + text(seventh, R.id.materiel_allfragment_recy_item_kg_tv));
    }

    /**
     * The found view is cast to TextView, so an id that is missing under root, or that names a
     * non-text view, fails the test with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theOlderReportScreenOpens() {
        // The activity is built with an empty Intent and no login, so the older screen must set up
        // its pager without an id extra.
        MaterieReportformDetailsActivity old = Robolectric.buildActivity(MaterieReportformDetailsActivity.class, new Intent()).setup().get();
        assertTrue(old.findViewById(R.id.reportform_details_vp).isShown());
    }
}
