package com.example.administrator.modules.Application.appModule.materiel.Fragment.Test;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
        Intent intent = new Intent(context(), MaterieReportformDetailsActivitytwo.class).putExtra("id", "1");
        MaterieReportformDetailsActivitytwo activity = Robolectric.buildActivity(MaterieReportformDetailsActivitytwo.class, intent).setup().get();
        MaterielFragAdapter tabs = (MaterielFragAdapter) ((ViewPager) activity.findViewById(R.id.reportform_details_vp)).getAdapter();
        assertEquals("近7日", tabs.getPageTitle(1));
        // 今日: three weighings of three materials; 近7日: ten weighings of four materials
        View today = tabs.getItem(0).getView(), week = tabs.getItem(1).getView();
        waitUntil(() -> text(today, R.id.materiel_day7_fragment_zongchezhong).equals("3") && text(week, R.id.materiel_day7_fragment_zongchezhong).equals("10"));
        assertEquals("67000", text(today, R.id.materiel_day7_fragment_zongjingzhong));
        assertEquals("217000", text(week, R.id.materiel_day7_fragment_zongjingzhong));
        assertEquals(4, ((RecyclerView) week.findViewById(R.id.materiel_day7_frag__recy)).getAdapter().getItemCount());
        assertEquals(10, ((ListView) week.findViewById(R.id.day7_lv_left)).getAdapter().getCount());
        assertEquals(10, ((ListView) week.findViewById(R.id.day7_lv_data)).getAdapter().getCount());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theOlderReportScreenOpens() {
        MaterieReportformDetailsActivity old = Robolectric.buildActivity(MaterieReportformDetailsActivity.class, new Intent()).setup().get();
        assertTrue(old.findViewById(R.id.reportform_details_vp).isShown());
    }
}
