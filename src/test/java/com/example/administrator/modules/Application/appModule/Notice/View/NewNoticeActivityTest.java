/*
 * Drives the new-notice screen end to end under Robolectric against the server behind SiteTest.
 * The first test fills in a title, content, type, one receiver and one photo, then checks what the
 * server's store holds and that the notice list grows by one. Receivers are not picked through the
 * UI here: pickReceiver writes straight into the static NoticePeopleTwoActivity.people_list, which
 * the new-notice screen reads. That list is shared by all tests, so noReceiversYet empties it
 * before each one. The other two tests cover refusals: local checks that toast before any request,
 * and a server refusal that closes the progress dialog and keeps the screen open.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelectorActivity;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_infoList;
import com.example.administrator.modules.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewNoticeActivityTest extends SiteTest {

    @Before
    public void noReceiversYet() {
        // The list is static, so picks left by an earlier test would otherwise leak into this one
        // and change the receivers sent.
        NoticePeopleTwoActivity.people_list.clear();
    }

    private static void pickReceiver(String id, String name) {
        // Only the id and name are set; the id is what ends up in the stored notice's receivers
        // array, as the first test checks with "m2".
        Notice_infoList p = new Notice_infoList();
        p.setMailInfoId(id);
        p.setName(name);
        NoticePeopleTwoActivity.people_list.add(p);
    }

    @Test
    public void newNoticeWithReceiverAndPhotoIsStoredAndListed() throws Exception {
        login("admin", "123456");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickReceiver("m2", "张工"); // what the receiver picker leaves behind
        // setup() runs create, start and resume, so people_list already holds the receiver when
        // the screen first builds its views.
        NewNoticeActivity a = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.new_notice_title_edt)).setText("消防演练");
        ((TextView) a.findViewById(R.id.new_notice_content)).setText("周五下午全体参加消防演练。");
        ((Spinner) a.findViewById(R.id.new_notice_spinner)).setSelection(1);

        RecyclerView photos = (RecyclerView) a.findViewById(R.id.new_notice_recy_photo);
        // The RecyclerView has no child rows until it is measured and laid out by hand, so without
        // these two calls getChildAt(0) would return null.
        photos.measure(1000, 500);
        photos.layout(0, 0, 1000, 500);
        photos.getChildAt(0).performClick(); // the "add photo" cell
        // The click starts the image picker for a result; the checks below confirm its target
        // class and the limit of 9 images passed as max_select_count.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("max_select_count", 0));
        // A real temp file with four known bytes lets the upload be compared byte for byte with
        // what the server stored.
        File image = File.createTempFile("site", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(image.getPath());
        // Feeds the picker's answer back as if the user chose this one file, under the
        // select_result key.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        a.findViewById(R.id.new_notice_btn).performClick();
        // The screen finishes once sending succeeds, so isFinishing marks the end of the upload
        // and save.
        waitUntil(a::isFinishing);
        // Finds stored notices by their titles field; exactly one may match.
        List<JSONObject> saved = server().store.where("notices", n -> "消防演练".equals(n.getString("titles")));
        assertEquals(1, saved.size());
        assertEquals("1", saved.get(0).getString("type"));
        // Receivers are stored as a JSON array of mail-info ids, here only the one picked above.
        assertEquals("[\"m2\"]", saved.get(0).getJSONArray("receivers").toJSONString());
        // The first photo entry is a key into the server's file store, and that file must hold the
        // four bytes written above.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server().store.files.get(saved.get(0).getJSONArray("photos").getString(0)));

        NoticeHomeActivity home = Robolectric.buildActivity(NoticeHomeActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.activity_notice_home_list)).getRefreshableView();
        // Besides the notices the adapter has two extra rows. The user sees the three seeded
        // notices from the home-screen test plus the new one, which gives 2 + 4.
        waitUntil(() -> list.getAdapter().getCount() == 2 + 4);
    }

    @Test
    public void emptyTitleReceiversOrContentsAreRefusedBeforeSending() throws Exception {
        login("admin", "123456");
        NewNoticeActivity a = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // With nothing filled in, the title check fails first. Each later click fixes one more
        // field, which shows the checks run in the order title, receivers, content.
        a.findViewById(R.id.new_notice_btn).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.new_notice_title_edt)).setText("消防演练");
        a.findViewById(R.id.new_notice_btn).performClick();
        assertEquals("请选择抄送人", ShadowToast.getTextOfLatestToast());
        pickReceiver("m2", "张工");
        a.findViewById(R.id.new_notice_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        // The store still holds only the four seeded notices, so none of the refused clicks
        // reached the server.
        assertEquals(4, server().store.table("notices").size());
    }

    @Test
    public void aNoticeTheServerRefusesClosesTheSpinnerAndSaysSo() throws Exception {
        login("admin", "123456");
        pickReceiver("m2", "张工");
        NewNoticeActivity a = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.new_notice_title_edt)).setText("  "); // blank to the server
        ((TextView) a.findViewById(R.id.new_notice_content)).setText("周五下午全体参加消防演练。");
        // A title of only spaces passes the screen's own empty check, so the request is sent and
        // the server refuses it.
        a.findViewById(R.id.new_notice_btn).performClick();
        // The click shows a progress dialog at once; it must be showing before the answer arrives
        // and gone once it has.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        waitUntil(() -> !spinner.isShowing());
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open and nothing is stored.
        assertFalse(a.isFinishing());
        assertEquals(4, server().store.table("notices").size());
    }
}
