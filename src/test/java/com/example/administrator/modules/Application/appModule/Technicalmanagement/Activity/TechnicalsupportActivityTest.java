/*
 * Goes from the technical hub to the construction-plan folders and checks that two folders are
 * listed. It then filters them by typed text and opens a folder's file list with treeId and type
 * extras. A second test sorts the technical-basis folders by upload time through a popup menu. It
 * checks that tapping the first row then opens the folder in that position of the new order.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TechnicalsupportActivityTest extends SiteTest {

    /**
     * Measures and lays out the list at a fixed size so its rows exist as child views. It is run
     * again after each data change so the rows are rebuilt.
     */
    private static RecyclerView shown(Activity a, int id) {
        RecyclerView r = (RecyclerView) a.findViewById(id);
        r.measure(1000, 2000);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    /**
     * Reads the folder name shown in the given row.
     */
    private static String name(RecyclerView r, int row) {
        return ((TextView) r.getChildAt(row).findViewById(R.id.construction_code_item_name_tv)).getText().toString();
    }

    @Test
    public void planFoldersFromTheHubSearchedFolderOpensItsFiles() throws Exception {
        login("admin", "123456");
        TechnicalsupportActivity hub = Robolectric.buildActivity(TechnicalsupportActivity.class).setup().get();
        // The plan card starts the plan activity, which the test then builds from the captured
        // intent.
        hub.findViewById(R.id.technical_support_constructionplan_card).performClick();
        ConstructionplanActivity plan = Robolectric.buildActivity(ConstructionplanActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        waitUntil(() -> shown(plan, R.id.construction_plan_recy).getChildCount() == 2); // not the enterprise document
        RecyclerView folders = shown(plan, R.id.construction_plan_recy);
        assertRowsFillTheList(folders);
        assertEquals("主体结构施工方案", name(folders, 0));
        // The upload time is shown as a full date and time.
        assertEquals("2018-03-02 09:10:00", ((TextView) folders.getChildAt(0).findViewById(R.id.construction_code_item_time_tv)).getText().toString());

        ((TextView) plan.findViewById(R.id.construction_plan_edt)).setText("模板");
        // The filter applies at once; laying the list out again shows the single match.
        folders = shown(plan, R.id.construction_plan_recy);
        assertEquals(1, folders.getChildCount());
        folders.getChildAt(0).performClick();
        Intent files = shadowOf(plan).getNextStartedActivity();
        // The folder id and type are passed to the file list, the same extras the file-list test
        // opens ConstructioncodeTwoActivity with.
        assertEquals("p2", files.getStringExtra("treeId"));
        assertEquals("1", files.getStringExtra("type"));
    }

    @Test
    public void sortingByUploadTimeReordersAndTheTappedFolderOpens() throws Exception {
        login("admin", "123456");
        TechnicalbasisActivity basis = Robolectric.buildActivity(TechnicalbasisActivity.class).setup().get();
        waitUntil(() -> shown(basis, R.id.construction_technicalbaseis_recy).getChildCount() == 2);
        // In the default order 钢筋工程交底 comes first.
        assertEquals("钢筋工程交底", name(shown(basis, R.id.construction_technicalbaseis_recy), 0));
        basis.findViewById(R.id.construction_technicalbaseis_paixu_rl).performClick(); // android:onClick="onClickPop"
        // The sort menu is a PopupWindow, so it is fetched through the application shadow.
        PopupWindow menu = shadowOf((Application) context()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(R.id.drop_pop_menu_list);
        items.performItemClick(null, 1, 1); // 按上传时间排序
        // Laid out again so the rows show the sorted order.
        RecyclerView folders = shown(basis, R.id.construction_technicalbaseis_recy);
        assertEquals("脚手架交底", name(folders, 0)); // older one first
        folders.getChildAt(0).performClick();
        // Tapping the first row after sorting opens j2, so clicks follow the sorted order rather
        // than the order of loading.
        assertEquals("j2", shadowOf(basis).getNextStartedActivity().getStringExtra("treeId"));
    }
}
