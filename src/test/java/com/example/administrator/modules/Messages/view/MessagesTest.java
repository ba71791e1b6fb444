/*
 * Tests the Messages tab and the notice list of one conversation against the store behind the
 * inherited server(), checking rows, unread counts, paging, read marking and which screen each
 * notice opens. Both screens use a PullToRefreshListView whose inner ListView may wrap the real
 * adapter, so adapter unwraps it before rows are counted or read. Some tests seed extra records
 * into the store first, and every load is awaited with waitUntil.
 */
package com.example.administrator.modules.Messages.view;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.SecurityCheckItemInfoActivity;
import com.example.administrator.modules.Application.appModule.Notice.View.NoticeinformationActivity;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.Messages.entity.OaNotifyDialogue;
import com.example.administrator.modules.Messages.entity.OaNotifyRecord;
import com.example.administrator.modules.R;
import com.example.administrator.system.refresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversations of the Messages tab and the notices of one conversation. */
public class MessagesTest extends SiteTest {

    /**
     * When headers or footers are attached, ListView wraps the adapter in a HeaderViewListAdapter;
     * unwrapping gives the row count and positions without that header offset, and a plain adapter
     * is returned as is.
     */
    static ListAdapter adapter(View refreshList) {
        ListAdapter a = ((PullToRefreshListView) refreshList).getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void conversationsShowUnreadCountsAndASwipeDeletes() throws IOException {
        login("admin", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The frame01 button switches MainActivity to the Messages tab, whose list must load two
        // conversations.
        m.findViewById(R.id.rb_common_frame01).performClick();
        View list = m.findViewById(R.id.message_refreshList);
        waitUntil(() -> adapter(list).getCount() == 2);
        // Row 0 must show the sender's name, an unread badge of 2 that is visible, and the title
        // of the latest notice as its content.
        View row = adapter(list).getView(0, null, (ListView) ((PullToRefreshListView) list).getRefreshableView());
        assertEquals("张工", ((TextView) row.findViewById(R.id.message_notice_create_name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_notice_unread_number)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_notice_unread_number).getVisibility());
        assertEquals("脚手架安全隐患", ((TextView) row.findViewById(R.id.tv_notice_content)).getText().toString());

        // The row's delete button removes it from the adapter at once, before the server answers;
        // the store then records one entry in oaNotifyDialogueDeleted.
        row.findViewById(R.id.message_notice_item_delete).performClick();
        assertEquals(1, adapter(list).getCount());
        waitUntil(() -> server().store.table("oaNotifyDialogueDeleted").size() == 1);
        MessagesFragment messages = (MessagesFragment) m.getSupportFragmentManager().findFragmentByTag("MessagesFragment");
        // The remaining item is kept so the refetch can be told apart by identity, since the count
        // is one both before and after.
        Object shown = adapter(list).getItem(0);
        messages.requestNotifyDialogue();
        waitUntil(() -> adapter(list).getCount() == 1 && adapter(list).getItem(0) != shown);
        // After the reload the one conversation left is with the other user, so the deleted one is
        // not served again.
        assertEquals("赵安全", ((OaNotifyDialogue) adapter(list).getItem(0)).getToUser().getName());
    }

    @Test
    public void olderNoticesComeAPageAtATimeOnTop() {
        login("admin", "123456");
        // Seeds twelve notices, m10 to m21, from u2 to u1, each already read and titled 例会 plus
        // its number.
        for (int i = 10; i < 22; i++) {
            server().store.insert("oaNotify", JSON.parseObject("{\"id\":\"m" + i + "\",\"type\":\"1\",\"title\":\"例会" + i
                    + "\",\"content\":\"\",\"createBy\":{\"id\":\"u2\",\"name\":\"张工\"},\"createTime\":\"2018-03-" + i + " 09:00:00\"}"));
            server().store.insert("oaNotifyRecord", JSON.parseObject("{\"oaNotifyId\":\"m" + i + "\",\"userId\":\"u1\",\"readFlag\":\"1\"}"));
        }
        OaNotifyDialogue dialogue = JSON.parseObject("{\"user\":{\"id\":\"u1\"},\"toUser\":{\"id\":\"u2\",\"name\":\"张工\"}}", OaNotifyDialogue.class);
        MessagesNoticeListActivity a = Robolectric.buildActivity(MessagesNoticeListActivity.class,
                new Intent(context(), MessagesNoticeListActivity.class).putExtra("dialogue", dialogue)).setup().get();
        View list = a.findViewById(R.id.message_safety_inspection_lv);
        // The first load shows ten records, with the 脚手架安全隐患 notice at index 9, the bottom.
        waitUntil(() -> adapter(list).getCount() == 10);
        assertEquals("脚手架安全隐患", ((OaNotifyRecord) adapter(list).getItem(9)).getOaNotify().getTitle());
        // The next call loads an older page and puts it on top: five more rows give fifteen, with
        // 例会10 at index 0 and 例会15 at index 5.
        a.requestOaNotifyList();
        waitUntil(() -> adapter(list).getCount() == 15);
        assertEquals("例会10", ((OaNotifyRecord) adapter(list).getItem(0)).getOaNotify().getTitle());
        assertEquals("例会15", ((OaNotifyRecord) adapter(list).getItem(5)).getOaNotify().getTitle());
        // A further request finds nothing older; after idling the count must stay fifteen, so an
        // empty page leaves the list as it is.
        a.requestOaNotifyList();
        shadowOf(getMainLooper()).idle();
        assertEquals(15, adapter(list).getCount());
    }

    @Test
    public void aConversationListsItsNoticesAndOpensEachByModule() throws IOException {
        login("admin", "123456");
        OaNotifyDialogue dialogue = JSON.parseObject("{\"id\":\"u1_u2\",\"user\":{\"id\":\"u1\",\"name\":\"王经理\"},"
                + "\"toUser\":{\"id\":\"u2\",\"name\":\"张工\"},\"unread\":\"2\"}", OaNotifyDialogue.class);
        MessagesNoticeListActivity a = Robolectric.buildActivity(MessagesNoticeListActivity.class,
                new Intent(context(), MessagesNoticeListActivity.class).putExtra("dialogue", dialogue)).setup().get();
        View list = a.findViewById(R.id.message_safety_inspection_lv);
        waitUntil(() -> adapter(list).getCount() == 3);
        // Opening the conversation must mark its notices read: no oaNotifyRecord for u1 with
        // readFlag "0" may remain.
        assertTrue(server().store.where("oaNotifyRecord", r -> "u1".equals(r.getString("userId")) && "0".equals(r.getString("readFlag"))).isEmpty());
        // Row 1 is drawn with the right-hand box visible and must show the 工作汇报 type text.
        View mine = adapter(list).getView(1, null, ((PullToRefreshListView) list).getRefreshableView());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.oa_notify_item_right_box).getVisibility());
        assertEquals("工作汇报", ((TextView) mine.findViewById(R.id.oa_notify_item_type1)).getText().toString());

        // Each clicked position routes by the notice's module: one opens the notice screen with
        // "id", one the check-item screen with "infoId" and flag false, and the other the in-app
        // details screen.
        a.onItemClick(null, null, 1, 0);
        Intent notice = shadowOf(a).getNextStartedActivity();
        assertEquals(NoticeinformationActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("n1", notice.getStringExtra("id"));
        a.onItemClick(null, null, 3, 0);
        Intent check = shadowOf(a).getNextStartedActivity();
        assertEquals(SecurityCheckItemInfoActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("s1", check.getStringExtra("infoId"));
        assertFalse(check.getBooleanExtra("flag", true));
        a.onItemClick(null, null, 2, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageNotifyDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The details screen is built from the captured intent itself and reads its record from
        // the serializable "record" extra.
        MessageNotifyDetailsActivity d = Robolectric.buildActivity(MessageNotifyDetailsActivity.class, details).setup().get();
        assertEquals("本周工作汇报", ((TextView) d.findViewById(R.id.message_notify_details_oatitle)).getText().toString());
        assertEquals("工作汇报", ((TextView) d.findViewById(R.id.message_notify_details_type)).getText().toString());
        assertEquals("张工", ((TextView) d.findViewById(R.id.message_notify_details_name)).getText().toString());
        assertEquals("本周工作汇报", ((OaNotifyRecord) details.getSerializableExtra("record")).getOaNotify().getTitle());
    }
}
