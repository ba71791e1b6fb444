/*
 * Tests the check detail screen, opened either by a record id in "infoId" or by a whole SecInfo in
 * "secInfo". It checks which fields the screen fills, which action the reply button offers to the
 * issuer or the rectifier, and which sections it hides for a warning or a pass. Each test waits
 * for a loaded value before reading the other fields.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SecurityCheckItemInfoActivityTest extends CheckTest {

    /**
     * Does not log in; each caller logs in first.
     */
    private SecurityCheckItemInfoActivity open(String id, boolean flag) throws Exception {
        SecurityCheckItemInfoActivity a = start(SecurityCheckItemInfoActivity.class, flag, "infoId", id);
        settle(a);
        return a;
    }

    private static int visibility(SecurityCheckItemInfoActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Opened from a message row (infoId): the record, its rectification and history, and the issuer's re-inspect action. */
    @Test
    public void safetyDetailShowsRecordAndReinspectForIssuer() throws Exception {
        login("admin", "123456");
        SecurityCheckItemInfoActivity a = open("s2", false);
        // The issuer sees "复检回复" on s2, which is waiting for re-inspection.
        waitUntil(() -> text(a, R.id.sec_info_all_details_replay).equals("复检回复"));
        assertEquals("城南项目部", text(a, R.id.sec_info_all_details_project_name));
        assertEquals("临时用电", text(a, R.id.sec_info_all_details_check_name));
        assertEquals("王经理", text(a, R.id.sec_info_all_details_check_people));
        assertEquals("1号配电箱", text(a, R.id.sec_info_all_details_location_name));
        assertEquals("配电箱加锁", text(a, R.id.sec_info_all_details_mess));
        assertEquals("张工", text(a, R.id.sec_info_all_details_rectify_people));
        // s2's rectification history holds exactly one entry.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.sec_info_all_details_rectification_record)).getAdapter().getItemCount());
        a.findViewById(R.id.sec_info_all_details_replay).performClick();
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairReplayActivity.class.getName(), reply.getComponent().getClassName());
        // The default true means the assert only passes when the detail set isRectify to false.
        assertFalse(reply.getBooleanExtra("isRectify", true));
        assertEquals("sr2", reply.getStringExtra("rectId"));
        // Both rectification ids are carried to the reply screen.
        assertEquals("sx2", reply.getStringExtra("rectsId"));
    }

    /** Opened from the quality list (secInfo): the rectifier may reply, the issuer only waits. */
    @Test
    public void qualityDetailRoutesTheReplyToTheRightPerson() throws Exception {
        // The stored JSON is turned into a SecInfo with Gson, so the detail receives a whole
        // record rather than an id.
        SecInfo q1 = new Gson().fromJson(record("qualityInfo", "q1").toJSONString(), SecInfo.class);
        for (String user : new String[]{"worker", "admin"}) {
            // worker logs in with 654321, admin with 123456.
            login(user, user.equals("admin") ? "123456" : "654321");
            Intent intent = new Intent().putExtra("flag", true).putExtra("secInfo", q1);
            SecurityCheckItemInfoActivity a = Robolectric.buildActivity(SecurityCheckItemInfoActivity.class, intent).setup().get();
            settle(a);
            // The rectifier sees a clickable "整改回复". The issuer sees "待整改", which is not
            // clickable.
            String label = user.equals("worker") ? "整改回复" : "待整改";
            waitUntil(() -> text(a, R.id.sec_info_all_details_replay).equals(label));
            assertEquals(user.equals("worker"), a.findViewById(R.id.sec_info_all_details_replay).isClickable());
        }
    }

    /** A warning shows the notified people; a pass shows neither the rectification nor a reply button. */
    @Test
    public void warningAndPassShowNoRectification() throws Exception {
        login("admin", "123456");
        SecurityCheckItemInfoActivity warning = open("s5", false);
        // The warning s5 names 张工 as notified and hides the rectification section.
        waitUntil(() -> text(warning, R.id.sec_info_all_details_warning_notifier).equals("张工"));
        assertEquals(View.GONE, visibility(warning, R.id.sec_info_all_details_rectify_layout));
        SecurityCheckItemInfoActivity pass = open("q3", true);
        // The location text is the sign that q3 has loaded; a pass hides both the warning section
        // and the reply button.
        waitUntil(() -> text(pass, R.id.sec_info_all_details_location_name).equals("5号楼柱"));
        assertEquals(View.GONE, visibility(pass, R.id.sec_info_all_details_warning_layout));
        assertEquals(View.GONE, visibility(pass, R.id.sec_info_all_details_replay));
    }
}
