/*
 * Runs the same scenarios against two parallel packages of check screens, Inspection and quality.
 * It loads each activity class by name through screen and loops over KINDS. Expected values are
 * computed from the server's store at assertion time, rather than from fixed numbers. checks and
 * open(kind) filter the kind+"Info" table by result and by rectification state. The flows covered
 * are the statistics dashboard, lists by result, record detail and reply, reply history, picking
 * people, creating a check and its refusals, and requests the server refuses.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.Inspection.Util.newinspiectionWindow;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.quality.Fragment.AllFragment;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older safety (Inspection) and quality screens: each job runs in both packages. */
public class InspectionScreensTest extends SiteTest {

    /** The table prefix of each package: sec (Inspection) and quality. */
    private static final String[] KINDS = {"sec", "quality"};

    /**
     * "sec" maps to the Inspection package and any other kind to quality; name is the simple class
     * name under view. A name missing from a package throws ClassNotFoundException, and a class
     * that is not an Activity throws ClassCastException.
     */
    private static Class<? extends Activity> screen(String kind, String name) throws ClassNotFoundException {
        String pkg = kind.equals("sec") ? "Inspection" : "quality";
        return Class.forName("com.example.administrator.modules.Application.appModule." + pkg + ".view." + name)
                .asSubclass(Activity.class);
    }

    /**
     * extras alternate key and value: each key must be a String and each value Serializable. An
     * odd count throws ArrayIndexOutOfBoundsException. For example, open(c, "id", "s1") puts
     * id=s1, and a Date value travels as a Serializable.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> c, Object... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
        return Robolectric.buildActivity(c, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * -1 means no adapter yet, which differs from an adapter with no rows.
     */
    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * A null result matches every record of the table; otherwise the string field "result" must
     * equal it. For example, checks("sec", "2") returns the sec records whose result is "2".
     */
    private List<JSONObject> checks(String kind, String result) {
        return server().store.where(kind + "Info", o -> result == null || result.equals(o.getString("result")));
    }

    /** Written rectifications not yet passed. */
    private long open(String kind) {
        // A result-"2" record counts as open unless its secRect.rectifiesBack is "y". A record
        // without secRect would make getString throw NullPointerException.
        return checks(kind, "2").stream().filter(o -> !"y".equals(o.getJSONObject("secRect").getString("rectifiesBack"))).count();
    }

    private String photo() throws Exception {
        // Writes a four-byte file into the app's cache directory; its path is handed to the reply
        // screen as the picked photo.
        File f = new File(context().getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return f.getPath();
    }

    /** The dashboard counts pass / warning / rectify and the open rectifications from the stored checks. */
    @Test
    public void dashboardCountsTheRecords() throws Exception {
        login("admin", "123456");
        for (String kind : KINDS) {
            Activity a = open(screen(kind, "InspectionStatisticsActivity")).get();
            long open = open(kind);
            // The wait keys on the pending label showing the open count; the other counters are
            // read once it appears.
            waitUntil(() -> text(a, R.id.inspection_statistic_more_tv).equals("待整改(" + open + ")"));
            assertEquals(String.valueOf(checks(kind, "0").size()), text(a, R.id.instpection_statistic_qualified_tv));
            assertEquals(String.valueOf(checks(kind, "1").size()), text(a, R.id.instpection_statistic_noqualified_tv));
            assertEquals(String.valueOf(checks(kind, "2").size()), text(a, R.id.instpection_statistic_rectification_tv));
            // The statistics list always holds three rows.
            assertEquals(3, rows(a, R.id.inspection_statistic_recy));
        }
    }

    /** The lists by result: the written-rectification tab shows the open ones, its right half the passed ones, All every check. */
    @Test
    public void recordsByResult() throws Exception {
        login("admin", "123456");
        for (String kind : KINDS) {
            Activity a = open(screen(kind, "InspectionActivity")).get();
            long open = open(kind);
            // The comparison is of an int with a long; the tab first shows only open
            // rectifications.
            waitUntil(() -> rows(a, R.id.book_fragment_recy) == open);
            a.findViewById(R.id.bookfragment_right_rl).performClick();
            // Asserted without waiting, so the right half must be filled as soon as it is tapped:
            // all result-"2" checks minus the open ones.
            assertEquals(checks(kind, "2").size() - open, rows(a, R.id.book_fragment_recy));
            a.findViewById(R.id.inspection_all_rl).performClick();
            // Idling runs the fragment switch; the wait still guards against all_fragment_recy not
            // existing yet.
            ShadowLooper.idleMainLooper();
            waitUntil(() -> a.findViewById(R.id.all_fragment_recy) != null && rows(a, R.id.all_fragment_recy) == checks(kind, null).size());
        }
    }

    /** The detail shows the record (the time the lists pass as a Date) and offers the rectifier the reply while the rectification waits for him. */
    @Test
    public void recordDetailOffersTheReply() throws Exception {
        login("worker", "654321");
        for (String kind : KINDS) {
            // Record s1 is used in the sec package and q1 in quality.
            String id = kind.equals("sec") ? "s1" : "q1";
            Activity a = open(screen(kind, "InspectionDetailsActivity"), "id", id, "name", "王经理", "content", "安全网破损",
                    "location", "3号楼5层外架", "projectname", "城南项目部",
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2019-03-01 09:10:00")).get();
            assertEquals("安全网破损", text(a, R.id.inspectiondetails_content_tgv));
            assertEquals("2019-03-01 09:10:00", text(a, R.id.inspectiondetails_time_tv));
            View reply = a.findViewById(R.id.inspectiondetails_RectificationReply_btn);
            // The button's visibility is set only after the screen loads the record, so the test
            // waits for it.
            waitUntil(() -> reply.getVisibility() == View.VISIBLE);
            reply.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screen(kind, "RectificationReplyActivity").getName(), next.getComponent().getClassName());
            // The reply screen receives the rectification's own id (secRect.id), not the check's
            // id.
            assertEquals(server().store.find(kind + "Info", "id", id).getJSONObject("secRect").getString("id"), next.getStringExtra("id"));
        }
    }

    /** The rectifier's reply with a photo is stored and moves the rectification on to the re-inspection. */
    @Test
    public void replyIsStoredAndMovesTheStateOn() throws Exception {
        login("worker", "654321");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String kind : KINDS) {
            // Takes the first result-"2" check whose rectification has rectifiesBack "0"; get()
            // throws if there is none. The test later waits for this same object to change, so it
            // must be the store's own record.
            JSONObject rect = checks(kind, "2").stream().filter(o -> "0".equals(o.getJSONObject("secRect").getString("rectifiesBack")))
                    .findFirst().get().getJSONObject("secRect");
            Activity a = open(screen(kind, "RectificationReplyActivity"), "id", rect.getString("id"), "name", rect.getString("name")).get();
            RecyclerView photos = a.findViewById(R.id.inspection_rectification_reply_recy);
            // Tapping the first cell of the photo list starts the picker activity, whose intent is
            // collected below.
            photos.getChildAt(0).performClick();
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo());
            // Returns RESULT_OK to that intent with the file path under select_result, the way the
            // picker would.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", picked));
            // One picked photo makes two items in the photo list.
            assertEquals(2, photos.getAdapter().getItemCount());
            ((EditText) a.findViewById(R.id.inspection_rectification_reply_edt)).setText("已整改");
            a.findViewById(R.id.inspection_rectification_reply_btn).performClick();
            // Success is observed through the store: the rectification's rectifiesBack goes from
            // "0" to "1".
            waitUntil(() -> "1".equals(rect.getString("rectifiesBack")));
            JSONObject stored = server().store.find(kind + "Rects", "rectId", rect.getString("id"));
            assertEquals("已整改", stored.getString("rectifiesBackInfo"));
            // The file name stored with the reply must be a key of the server's uploaded files.
            assertTrue(server().store.files.containsKey(stored.getString("rectifiesFile")));
            waitUntil(a::isFinishing);
        }
    }

    /** The history lists the replies of a rectification with their re-inspection. */
    @Test
    public void rectificationHistory() throws Exception {
        login("admin", "123456");
        for (String kind : KINDS) {
            // Uses the first stored reply of the kind, so the server must hold at least one after
            // reset.
            JSONObject stored = server().store.table(kind + "Rects").getJSONObject(0);
            // The name extra is passed in "id,name" form.
            Activity a = open(screen(kind, "RectificationdetailsActivity"), "id", stored.getString("rectId"), "name", "u2,张工").get();
            waitUntil(() -> rows(a, R.id.rectification_details_recy) == 1);
            RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(R.id.rectification_details_recy)).getAdapter();
            // Creates and binds row 0 by hand with view type 0, so its content is read without
            // laying the list out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(a.findViewById(R.id.rectification_details_recy), 0);
            adapter.bindViewHolder(row, 0);
            // The row's text must begin with the stored reply text; anything after it is ignored.
            assertTrue(((TextView) row.itemView.findViewById(R.id.rectification_details_item_content_tv)).getText().toString()
                    .startsWith(stored.getString("rectifiesBackInfo")));
        }
    }

    /** The people of the user's project come from getGroupUserList; the confirmed pick is handed back. */
    @Test
    public void pickPeople() throws Exception {
        login("admin", "123456");
        for (String kind : KINDS) {
            Activity a = open(screen(kind, "SelectPeopleActivity")).get();
            ListView lv = a.findViewById(R.id.newadd_select_people_lv);
            // The expected count comes from the store: the users whose office.id is "1".
            int people = server().store.where("user", u -> "1".equals(u.getJSONObject("office").getString("id"))).size();
            waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == people);
            int at = 0;
            while (!"张工".equals(((User) lv.getAdapter().getItem(at)).getName())) at++;
            // The row view comes straight from the adapter and is tapped, with no list layout
            // needed.
            lv.getAdapter().getView(at, null, lv).findViewById(R.id.select_people_item_rl).performClick();
            a.findViewById(R.id.common_title_right_tv).performClick();
            // newlist is read by reflection as a public static field (hence the null target),
            // because the class is chosen at run time by kind.
            List<?> picked = (List<?>) a.getClass().getField("newlist").get(null);
            assertEquals(1, picked.size());
            assertEquals("张工", ((User) picked.get(0)).getName());
            assertTrue(a.isFinishing());
        }
    }

    /** Picks an entry of the list window the new-check form opens for a row. */
    private static void choose(Activity form, int row, String entry) {
        // The tap starts newinspiectionWindow; the test builds that window from the recorded
        // intent.
        form.findViewById(row).performClick();
        Activity w = Robolectric.buildActivity(newinspiectionWindow.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView lv = w.findViewById(R.id.newinspection_dialog_lv);
        int at = -1;
        // Entries are compared with equals against the adapter's items; if the entry appears
        // twice, the last index wins.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (entry.equals(lv.getAdapter().getItem(i))) at = i;
        // The failure message is the entry itself, so a missing option names itself.
        assertNotEquals(entry, -1, at);
        // Clicks the item, passing at as both its position and its id.
        lv.performItemClick(lv, at, at);
        assertTrue(w.isFinishing());
    }

    /** A new check with project, type, result, rectifier and requirement is stored and listed. */
    @Test
    public void createInspection() throws Exception {
        login("admin", "123456");
        for (String kind : KINDS) {
            ActivityController<? extends Activity> c = open(screen(kind, "NewAddInspectionActivity"));
            NewAddInspectionActivity form = (NewAddInspectionActivity) c.get();
            // trees fills asynchronously, and the type list needs it.
            waitUntil(() -> !form.trees.isEmpty());
            // The type chosen is the name of the first record in the kind's Tree table.
            String tree = server().store.table(kind + "Tree").getJSONObject(0).getString("name");
            choose(form, R.id.newadd_inspection_project_rl, "城南项目部");
            choose(form, R.id.newadd_inspection_type_rl, tree);
            choose(form, R.id.newadd_inspection_result_rl, "书面整改");
            // After the written-rectification result is chosen, the rectification section must be
            // visible.
            assertEquals(View.VISIBLE, form.findViewById(R.id.newadd_inspection_rectify_ll).getVisibility());
            // Adds the rectifier straight to the form's people list instead of going through the
            // picker.
            form.people().add(com.alibaba.fastjson.JSON.parseObject("{\"id\":\"u2\",\"name\":\"张工\"}",
                    User.class));
            // After the pause and resume, the people list shows two rows.
            c.pause().resume();
            assertEquals(2, rows(form, R.id.newadd_inspection_people_recy));
            ((EditText) form.findViewById(R.id.newadd_inspection_location_edt)).setText("2号楼楼梯口");
            ((EditText) form.findViewById(R.id.newadd_inspection_content_edt)).setText("临边防护缺失");
            ((EditText) form.findViewById(R.id.newadd_inspection_mess_edt)).setText("加设防护栏杆");
            form.findViewById(R.id.newadd_inspection_btn).performClick();
            waitUntil(form::isFinishing);
            // The new record is found by checkResult, which holds the text typed into the content
            // field.
            JSONObject made = server().store.find(kind + "Info", "checkResult", "临边防护缺失");
            // The rectifier is stored in "id,name" form.
            assertEquals("u2,张工", made.getJSONObject("secRect").getString("name"));
            Activity list = open(screen(kind, "InspectionActivity")).get();
            // The new check is open, so the list's open count must include it.
            waitUntil(() -> rows(list, R.id.book_fragment_recy) == open(kind));
        }
    }

    /** The form refuses a check without project, type or result, and a written rectification without rectifier. */
    @Test
    public void createRefusesMissingChoices() throws Exception {
        login("admin", "123456");
        // This test uses only the sec form, opened directly by class.
        NewAddInspectionActivity form = (NewAddInspectionActivity) open(NewAddInspectionActivity.class).get();
        waitUntil(() -> !form.trees.isEmpty());
        int before = checks("sec", null).size();
        form.findViewById(R.id.newadd_inspection_btn).performClick();
        // With nothing chosen, the button only shows this toast; the record count checked below
        // stays the same.
        assertEquals("请选择项目、检查类型和检查结果", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.newadd_inspection_project_rl, "城南项目部");
        choose(form, R.id.newadd_inspection_type_rl, "高处作业");
        choose(form, R.id.newadd_inspection_result_rl, "书面整改");
        form.findViewById(R.id.newadd_inspection_btn).performClick();
        assertEquals("书面整改请选择整改人并填写整改要求", ShadowToast.getTextOfLatestToast());
        // One second of looper time lets any request made by the taps complete before the count is
        // compared.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(before, checks("sec", null).size());
        assertTrue(!form.isFinishing());
    }

    /** Whose turn it is: the rectifier waiting for the re-inspection sees 待复检; another user gets no button. */
    @Test
    public void replyButtonFollowsTheTurn() throws Exception {
        login("worker", "654321");
        // Record s2 puts the logged-in worker in the waiting state; the button label comes from
        // the loaded record.
        Activity waiting = open(InspectionDetailsActivity.class, "id", "s2").get();
        waitUntil(() -> text(waiting, R.id.inspectiondetails_RectificationReply_btn).equals("待复检"));
        waiting.findViewById(R.id.inspectiondetails_RectificationReply_btn).performClick();
        // In that state, a tap starts no activity.
        assertEquals(null, shadowOf(waiting).getNextStartedActivity());
        // Logging in again overwrites the token and user in preferences; there is no reset in
        // between.
        login("admin", "123456");
        Activity other = open(InspectionDetailsActivity.class, "id", "s1").get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The screen's id field becomes the rectification id sr1 once loaded, and the button's
        // visibility is checked only after that.
        waitUntil(() -> ((InspectionDetailsActivity) other).id.equals("sr1"));
        assertEquals(View.GONE, other.findViewById(R.id.inspectiondetails_RectificationReply_btn).getVisibility());
    }

    /** The comment icon of the detail leaves the screen up. */
    @Test
    public void commentIconKeepsTheDetail() throws Exception {
        login("worker", "654321");
        Activity a = open(InspectionDetailsActivity.class, "id", "s1", "name", "王经理", "content", "安全网破损").get();
        a.findViewById(R.id.inspectiondetails_pinglun_img).performClick();
        assertFalse(a.isFinishing());
        assertEquals("安全网破损", text(a, R.id.inspectiondetails_content_tgv));
    }

    /** A list request the server refuses (an expired token) closes the lists' loading dialogs. */
    @Test
    public void refusedListRequestClosesTheLoading() throws Exception {
        // reset cleared preferences, so this is the only token, and the server refuses it.
        SharedPreferencesHelper.getInstance(context()).put(SharedPreferencesName.TOKEN, "expired");
        Activity a = open(InspectionActivity.class).get();
        // Every dialog shown so far must be dismissed, not just the latest one.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        assertFalse(a.isFinishing());
    }

    /** Quality, All list: a refresh that finds no checks empties the list and stops the spinner. */
    @Test
    public void qualityAllListEmptiesWhenARefreshFindsNoChecks() throws Exception {
        login("admin", "123456");
        Activity a = open(screen("quality", "InspectionActivity")).get();
        a.findViewById(R.id.inspection_all_rl).performClick();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> a.findViewById(R.id.all_fragment_recy) != null && rows(a, R.id.all_fragment_recy) == checks("quality", null).size());
        // Empties the server's table in place, so the next fetch finds no checks.
        server().store.table("qualityInfo").clear();
        SwipeRefreshLayout spinner = a.findViewById(R.id.all_fragment_srl);
        // Sets the spinner as a pull would, then calls getdata directly on each AllFragment found
        // in the fragment manager.
        spinner.setRefreshing(true);
        for (android.support.v4.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof AllFragment) ((AllFragment) f).getdata();
        }
        waitUntil(() -> rows(a, R.id.all_fragment_recy) == 0);
        assertFalse(spinner.isRefreshing());
    }

    /** Quality detail: a tap on the comment icon leaves the screen open. */
    @Test
    public void qualityDetailCommentIconTap() throws Exception {
        login("admin", "123456");
        Activity a = open(screen("quality", "InspectionDetailsActivity"), "id", "q1").get();
        a.findViewById(R.id.inspectiondetails_pinglun_img).performClick();
        assertFalse(a.isFinishing());
    }

    /** A reply the server refuses (no text): its message is shown and the screen stays open. */
    @Test
    public void refusedReplyKeepsTheScreenOpen() throws Exception {
        login("worker", "654321");
        for (String kind : KINDS) {
            JSONObject rect = checks(kind, "2").stream().filter(o -> "0".equals(o.getJSONObject("secRect").getString("rectifiesBack")))
                    .findFirst().get().getJSONObject("secRect");
            Activity a = open(screen(kind, "RectificationReplyActivity"), "id", rect.getString("id"), "name", rect.getString("name")).get();
            // Clears earlier toasts, so the wait sees only this reply's message.
            ShadowToast.reset();
            // Submits with no text; the server refuses the reply.
            a.findViewById(R.id.inspection_rectification_reply_btn).performClick();
            waitUntil(() -> "不能提交整改回复".equals(ShadowToast.getTextOfLatestToast()));
            // Three more seconds of looper time show that no later toast replaces the refusal and
            // nothing finishes the screen.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals("不能提交整改回复", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            // The store's rectification keeps rectifiesBack "0".
            assertEquals("0", rect.getString("rectifiesBack"));
        }
    }
}
