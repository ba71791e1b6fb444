/*
 * Tests the reply screen from both sides of a rectification. The rectifier sends a written reply
 * with a photo. The issuer passes a re-inspection reached from the detail screen. A re-inspection
 * sent by the rectifier is turned down. submit(...) types the text, presses submit and advances
 * the main looper; the assertions then read secInfo, secRects, qualityInfo and qualityRects in
 * server()'s store.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairReplayActivityTest extends CheckTest {

    private static void submit(RepairReplayActivity a, String text) {
        ((EditText) a.findViewById(R.id.repair_replay_check_con)).setText(text);
        a.findViewById(R.id.repair_replay_submit).performClick();
        // Advances the main looper's clock by 50 ms and runs what falls due, so work posted by the
        // click runs before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The rectifier answers with text and a photo: empty text is refused, then the order moves to re-inspection. */
    @Test
    public void rectifierRepliesWithTextAndPhoto() throws Exception {
        login("worker", "654321");
        // isRectify true marks a rectifier's reply; rectId "sr1" selects the rectification, and
        // "name" carries the people string.
        RepairReplayActivity a = start(RepairReplayActivity.class, false, "isRectify", true, "rectId", "sr1", "name", "u2,张工");
        // Empty text is refused with a toast, before the photo is even picked.
        submit(a, "");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        pickPhoto(a, R.id.recy_create_check);
        submit(a, "安全网已更换");
        // secRect is fetched once and then polled, so the wait only ends if that same object's
        // rectifiesBack becomes "1".
        JSONObject rect = record("secInfo", "s1").getJSONObject("secRect");
        waitUntil(() -> rect.getString("rectifiesBack").equals("1"));
        JSONObject reply = server().store.find("secRects", "rectId", "sr1");
        assertEquals("安全网已更换", reply.getString("rectifiesBackInfo"));
        // The reply's rectifiesFile must be a key of store.files, showing the photo was uploaded
        // with the text.
        assertTrue(server().store.files.containsKey(reply.getString("rectifiesFile")));
        waitUntil(a::isFinishing);
        // The finished screen hands 1000 back as its result code to whoever started it.
        assertEquals(1000, shadowOf(a).getResultCode());
    }

    /** The issuer re-inspects from the detail: a pass closes the order and the detail reloads to show it. */
    @Test
    public void issuerPassesReinspectionAndDetailReloads() throws Exception {
        login("admin", "123456");
        SecurityCheckItemInfoActivity detail = start(SecurityCheckItemInfoActivity.class, true, "infoId", "q5");
        settle(detail);
        // The "复检回复" label on the detail's reply button shows that q5 is waiting for the issuer's
        // re-inspection.
        waitUntil(() -> text(detail, R.id.sec_info_all_details_replay).equals("复检回复"));
        detail.findViewById(R.id.sec_info_all_details_replay).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // Built from the intent the detail started, so it carries exactly the extras the detail
        // set.
        RepairReplayActivity a = Robolectric.buildActivity(RepairReplayActivity.class, open).setup().get();
        assertEquals("复检回复", text(a, R.id.repair_replay_submit));
        // pass is chosen before submitting.
        a.findViewById(R.id.pass).performClick();
        submit(a, "复检合格");
        waitUntil(a::isFinishing);
        assertEquals("y", record("qualityInfo", "q5").getJSONObject("secRect").getString("rectifiesBack"));
        // "y" on the record's rectifiesBack and "0" on qx5's reviewIndex are what the passed
        // re-inspection stores.
        assertEquals("0", record("qualityRects", "qx5").getJSONObject("secReview").getString("reviewIndex"));

        // a's result code is handed back to the detail without data; the detail then reloads and
        // hides the reply button.
        shadowOf(detail).receiveResult(open, shadowOf(a).getResultCode(), null);
        settle(detail);
        waitUntil(() -> detail.findViewById(R.id.sec_info_all_details_replay).getVisibility() == android.view.View.GONE);
    }

    /** A re-inspection sent by the rectifier is refused at the stand-in: the screen stays open and says so. */
    @Test
    public void reinspectionByTheRectifierIsRefused() throws Exception {
        login("worker", "654321");
        // isRectify false with rectsId makes this a re-inspection, although the logged-in user is
        // the worker.
        RepairReplayActivity a = start(RepairReplayActivity.class, false, "isRectify", false, "rectId", "sr2", "rectsId", "sx2", "name", "u2,张工");
        submit(a, "自己复检");
        waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // rectifiesBack is still "1", so the refused request changed nothing, and the screen stays
        // open.
        assertEquals("1", record("secInfo", "s2").getJSONObject("secRect").getString("rectifiesBack"));
        assertFalse(a.isFinishing());
    }
}
