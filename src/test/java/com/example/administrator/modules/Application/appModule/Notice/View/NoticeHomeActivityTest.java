/*
 * Checks the notice list as the logged-in user sees it. It shows only notices addressed to that
 * user, with the important one ahead of newer ones. Typed text filters the titles at once, and a
 * tap opens the detail screen with the notice id.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Home;
import com.example.administrator.modules.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeHomeActivityTest extends SiteTest {

    @Test
    public void noticesImportantFirstTitleSearchOpensTheFoundNotice() throws Exception {
        login("admin", "123456");
        NoticeHomeActivity a = Robolectric.buildActivity(NoticeHomeActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.activity_notice_home_list)).getRefreshableView();
        // The adapter count includes two extra rows around the notices, so 2 + 3 means three
        // notices, and getItem(1) is the first notice.
        waitUntil(() -> list.getAdapter().getCount() == 2 + 3); // the fourth notice is not for this user
        assertEquals("安全生产月活动", ((Notice_Home) list.getAdapter().getItem(1)).getTitles()); // important one first
        assertEquals("塔吊检修安排", ((Notice_Home) list.getAdapter().getItem(2)).getTitles()); // then the newest

        ((TextView) a.findViewById(R.id.activity_notice_home_edt)).setText("放假");
        // The title filter applies as soon as the text is set, without waiting on the server, and
        // leaves one match.
        assertEquals(2 + 1, list.getAdapter().getCount());
        // Position 1 is the first notice row after the leading extra row; its id "n1" is passed as
        // the detail screen's id extra.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NoticeinformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n1", next.getStringExtra("id"));
    }
}
