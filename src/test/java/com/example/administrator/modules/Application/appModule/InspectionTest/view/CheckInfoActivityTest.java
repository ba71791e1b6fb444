/*
 * Tests the check-type list screen for both flag values. rows(...) reads how many items the list
 * adapter holds, and add(...) drives the title button's dialog. With these the test refuses a
 * blank name, adds one type and deletes the first row. After each step it compares the screen's
 * row count with the matching table in server()'s store. The login runs once before the loop, and
 * each pass starts a fresh activity.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.Datum;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class CheckInfoActivityTest extends CheckTest {

    /**
     * Returns -1 while no adapter is bound. A wait on an exact count then keeps failing until data
     * arrives, instead of throwing on a null adapter.
     */
    private static int rows(CheckInfoActivity a) {
        ListView list = (ListView) a.findViewById(R.id.check_info_list);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static void add(CheckInfoActivity a, String name) {
        a.findViewById(R.id.common_title_right).performClick();
        // The dialog opened by the title's right button is taken to be the latest one; the name is
        // typed into it and it is confirmed there.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.check_info_dialog_name)).setText(name);
        d.findViewById(R.id.check_info_dialog_confirm).performClick();
    }

    /** Both flags: the types are listed, a blank name is refused, one is added and one deleted at the stand-in. */
    @Test
    public void checkTypesListAddAndDelete() throws Exception {
        login("admin", "123456");
        for (boolean flag : new boolean[]{false, true}) {
            String table = flag ? "qualityTree" : "secTree";
            // Expected starting rows: 2 in qualityTree when flag is true, 3 in secTree otherwise.
            // The added row is then read at index seeded, the first position after the seeded
            // ones.
            int seeded = flag ? 2 : 3;
            CheckInfoActivity a = start(CheckInfoActivity.class, flag);
            settle(a);
            waitUntil(() -> rows(a) == seeded);
            add(a, "  ");
            assertEquals("请输入检查性质名称", ShadowToast.getTextOfLatestToast());
            // The refused dialog stays open, so it is dismissed before the next add opens another.
            ShadowDialog.getLatestDialog().dismiss();
            add(a, "模板工程");
            waitUntil(() -> rows(a) == seeded + 1);
            // For example, with 3 seeded secTree rows the new "模板工程" row must sit at index 3 of
            // that table.
            assertEquals("模板工程", server().store.table(table).getJSONObject(seeded).getString("name"));

            ListView list = (ListView) a.findViewById(R.id.check_info_list);
            // The id is captured before the delete so the test can check afterwards that this
            // exact record left the table.
            String first = ((Datum) list.getAdapter().getItem(0)).getId();
            // The row view is built straight from the adapter rather than taken from the on-screen
            // children, and its swipe delete button is clicked.
            View row = list.getAdapter().getView(0, null, list);
            row.findViewById(R.id.check_swipe_item_delete).performClick();
            waitUntil(() -> rows(a) == seeded);
            assertEquals(null, server().store.find(table, "id", first));
        }
    }
}
