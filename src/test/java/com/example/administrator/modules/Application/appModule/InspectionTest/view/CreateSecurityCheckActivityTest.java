/*
 * Tests the screen that creates a safety or quality check. open(...) logs in and starts it,
 * type(...) and pickPerson(...) fill fields and people rows, and submit(...) presses the submit
 * button. The safety test walks through each refusal toast in order, checking that nothing is
 * stored. It then verifies the stored record, its people and photo, and the list screen. The
 * quality test shows that a location alone is enough for a pass. A third test binds the people
 * adapter's holder directly.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateSecurityCheckActivityTest extends CheckTest {

    private CreateSecurityCheckActivity open(boolean flag) throws Exception {
        login("admin", "123456");
        CreateSecurityCheckActivity a = start(CreateSecurityCheckActivity.class, flag);
        settle(a);
        // A non-null adapter on the notify recycler is taken as the sign that the screen has
        // loaded.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recy_notify_create_check)).getAdapter() != null);
        return a;
    }

    private void type(CreateSecurityCheckActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks 张工 in LinkmanActicity, opened from a people row's "+" slot, and hands the choice back. */
    private void pickPerson(CreateSecurityCheckActivity a, int recyclerId) {
        // Opens LinkmanActicity from child 0's add_people slot and builds it by hand from the
        // captured intent. It clicks the 张工 row and confirms with the title's right text.
        settle(a);
        ((RecyclerView) a.findViewById(recyclerId)).getChildAt(0).findViewById(R.id.add_people).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        LinkmanActicity picker = Robolectric.buildActivity(LinkmanActicity.class, open).setup().get();
        settle(picker);
        RecyclerView people = (RecyclerView) picker.findViewById(R.id.linkman_list_contact);
        // Only children currently attached to the RecyclerView are scanned, so 张工 must be among
        // the laid-out rows.
        for (int i = 0; i < people.getChildCount(); i++) {
            if (text(people.getChildAt(i), R.id.linkman_list_name).equals("张工")) {
                people.getChildAt(i).findViewById(R.id.linkman_list_item_rl).performClick();
            }
        }
        picker.findViewById(R.id.common_title_right_tv).performClick();
        // The picker was built separately from a, so its result code and intent are handed back to
        // a explicitly.
        shadowOf(a).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void submit(CreateSecurityCheckActivity a) {
        a.findViewById(R.id.check_sumlime).performClick();
        settle(a);
    }

    /** Safety, written rectification: refused while fields are missing, then stored with people and photo and listed. */
    @Test
    public void safetyRectificationCheckIsRefusedThenStoredAndListed() throws Exception {
        CreateSecurityCheckActivity a = open(false);
        assertEquals("王经理", text(a, R.id.check_people));
        assertEquals("城南项目部", text(a, R.id.project_name));
        assertEquals("高处作业", text(a, R.id.check_name));
        // repair selects the rectification result, after which the requirement, rectifier and copy
        // recipients are all demanded.
        a.findViewById(R.id.repair).performClick();
        type(a, R.id.location_name, "7号楼8层");
        type(a, R.id.check_problem, "临边无防护");
        // Each submit is refused at the first missing field, in this order: requirement,
        // rectifier, then copy recipient.
        submit(a);
        assertEquals("请输入整改要求", ShadowToast.getTextOfLatestToast());
        type(a, R.id.rectification_requirement, "加设临边护栏");
        submit(a);
        assertEquals("请选择整改人", ShadowToast.getTextOfLatestToast());
        pickPerson(a, R.id.peopl_notify_create_check);
        submit(a);
        assertEquals("请选择抄送人", ShadowToast.getTextOfLatestToast());
        // Still 12 secInfo rows, so none of the refused submits stored anything.
        assertEquals(12, server().store.table("secInfo").size());

        pickPerson(a, R.id.recy_notify_create_check);
        // With the copy recipient and photo added, nothing is missing and the submit completes and
        // finishes the screen.
        pickPhoto(a, R.id.recy_create_check);
        submit(a);
        waitUntil(a::isFinishing);
        JSONObject check = server().store.find("secInfo", "checkCon", "7号楼8层");
        // "2" is the stored result for the repair choice; the quality test below stores "0" when
        // nothing is chosen.
        assertEquals("2", check.getString("result"));
        assertEquals("u2", check.getString("checkSend"));
        // The rectification's name joins "u2" with the picked 张工, comma-separated.
        assertEquals("u2,张工", check.getJSONObject("secRect").getString("name"));
        // checkFile must be a key of store.files, which shows the photo upload reached the store.
        assertTrue(server().store.files.containsKey(check.getString("checkFile")));

        SecInfoAllActivity list = start(SecInfoAllActivity.class, false, "one", "安全检查");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.sec_info_all_rv)).getRefreshableView();
        // getCount() > 2 means at least one record between the header and footer rows. Position 1
        // is the first record, so the new check must be listed first.
        waitUntil(() -> rows.getAdapter().getCount() > 2 && ((SecInfo) rows.getAdapter().getItem(1)).getCheckCon().equals("7号楼8层"));
    }

    /** The "+" slot shows its icon, no name and no click of its own when it gets the holder of a picked person. */
    @Test
    public void addSlotOnAPickedPersonsHolderShowsThePlus() throws Exception {
        CreateSecurityCheckActivity a = open(false);
        a.findViewById(R.id.repair).performClick();
        pickPerson(a, R.id.peopl_notify_create_check);
        RecyclerView people = (RecyclerView) a.findViewById(R.id.peopl_notify_create_check);
        RecyclerView.Adapter adapter = people.getAdapter();
        // A fresh holder of view type 0 is created outside the RecyclerView's own layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(people, 0);
        // Binds positions 0, 1, ... until one hides add_people, meaning the holder now shows a
        // picked person. If no position did, binding would run past the item count.
        for (int i = 0; holder.itemView.findViewById(R.id.add_people).getVisibility() == View.VISIBLE; i++) adapter.bindViewHolder(holder, i);
        // Rebinding that holder to the last position, the "+" slot, must restore the plus icon,
        // show the item, clear the name and leave no click listener.
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.add_people).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
        assertEquals("", text(holder.itemView, R.id.name));
        assertFalse(holder.itemView.hasOnClickListeners());
    }

    /** Quality, pass: project and type suffice; the check is stored in the quality records. */
    @Test
    public void qualityPassCheckIsStored() throws Exception {
        CreateSecurityCheckActivity a = open(true);
        // flag true selects the quality data, whose default check type is 钢筋工程.
        assertEquals("钢筋工程", text(a, R.id.check_name));
        type(a, R.id.location_name, "8号楼基础");
        // No result is chosen and only the location is typed, yet submit finishes; the record
        // lands in qualityInfo with result "0".
        submit(a);
        waitUntil(a::isFinishing);
        assertEquals("0", server().store.find("qualityInfo", "checkCon", "8号楼基础").getString("result"));
    }
}
