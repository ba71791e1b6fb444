/*
 * Signs in as admin, opens RaiseActivity and waits for its RecyclerView to fill from the test
 * server. It then checks that only office 1's two monitors are listed and that the header text
 * views show the first monitor's reading, address, regulator and project name.
 */
package com.example.administrator.modules.Application.appModule.raise.view;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class RaiseActivityTest extends SiteTest {

    @Test
    public void listsTheSitesMonitorsWithTheFirstInTheHeader() {
        login("admin", "123456");
        RaiseActivity a = Robolectric.buildActivity(RaiseActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.raise_recv);
        // The list loads asynchronously, so the test polls the adapter count before it asserts
        // anything.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount()); // office 1's two monitors, not office 2's
        assertRowsFillTheList(list);
        assertEquals("56", text(a, R.id.raise_Pm_tv));
        assertEquals("城南路88号东门", text(a, R.id.raise_adress_tv));
        assertEquals("城南区环保局", text(a, R.id.raise_regulator_tv));
        assertEquals("城南项目部", text(a, R.id.raise_ProjectName_tv));
    }

    /**
     * Reads a TextView's current text by id so the header checks stay one line each.
     */
    static String text(RaiseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
