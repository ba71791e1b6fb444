/*
 * Tests the rectification tabs screen, where tab 0 lists open rectifications and tab 1 the passed
 * ones. Each tab is a fragment holding a PullToRefreshListView. ids(...) joins the record ids a
 * tab shows. The tests compare them after the first load, after a reload refused for an expired
 * token followed by a fresh login, and after the activity is recreated.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class SecurityCheckActivityTest extends CheckTest {

    private static String ids(Fragment tab) {
        View v = tab.getView();
        // A fragment without a view yet yields "", so waits keep polling instead of throwing.
        if (v == null) return "";
        ListAdapter adapter = ((PullToRefreshListView) v.findViewById(R.id.security_check_recy)).getRefreshableView().getAdapter();
        StringBuilder out = new StringBuilder();
        // Positions 0 and count - 1 are the header and footer. For example, 5 adapter items give
        // the ids at positions 1 to 3.
        for (int i = 1; i < adapter.getCount() - 1; i++) out.append(((SecInfo) adapter.getItem(i)).getId()).append(' ');
        // trim drops the trailing space, giving strings like "s2 s1 s6".
        return out.toString().trim();
    }

    /** Both flags: tab 未完成 lists the open rectifications, tab 已完成 the passed ones, with their state. */
    @Test
    public void tabsListOpenAndPassedRectifications() throws Exception {
        login("admin", "123456");
        for (boolean flag : new boolean[]{false, true}) {
            SecurityCheckActivity a = start(SecurityCheckActivity.class, flag, "one", flag ? "质量检查" : "安全检查");
            settle(a);
            TabLayout tabs = (TabLayout) a.findViewById(R.id.security_tablayout);
            assertEquals("未完成", tabs.getTabAt(0).getText());
            assertEquals("已完成", tabs.getTabAt(1).getText());
            // The fragments are taken in the manager's order: index 0 is read as the 未完成 page and
            // 1 as 已完成.
            List<Fragment> pages = a.getSupportFragmentManager().getFragments();
            // Safety: open s2 s1 s6 and passed s3. Quality: open q5 q1 and passed q2.
            waitUntil(() -> ids(pages.get(0)).equals(flag ? "q5 q1" : "s2 s1 s6") && ids(pages.get(1)).equals(flag ? "q2" : "s3"));
            PullToRefreshListView open = (PullToRefreshListView) pages.get(0).getView().findViewById(R.id.security_check_recy);
            // Position 1 is the first open record, which shows the re-inspect state and its
            // rectifier.
            View first = open.getRefreshableView().getAdapter().getView(1, null, open.getRefreshableView());
            assertEquals("待复检", text(first, R.id.security_item_check_result_name));
            assertEquals("整改人: 张工", text(first, R.id.security_item_rummager));
        }
    }

    /** Both flags: a reload that the server refuses (an expired token) says so, and the next pull reloads the list. */
    @Test
    public void refusedReloadLeavesTheNextPullWorking() throws Exception {
        for (boolean flag : new boolean[]{false, true}) {
            // The login sits inside the loop because each pass overwrites the stored token.
            login("admin", "123456");
            SecurityCheckActivity a = start(SecurityCheckActivity.class, flag, "one", flag ? "质量检查" : "安全检查");
            settle(a);
            Fragment page = a.getSupportFragmentManager().getFragments().get(0);
            waitUntil(() -> !ids(page).isEmpty());
            String shown = ids(page);
            PullToRefreshListView list = (PullToRefreshListView) page.getView().findViewById(R.id.security_check_recy);
            // Replacing the stored token with "expired" makes the next reload's request refused.
            SharedPreferencesHelper.getInstance(context()).put(SharedPreferencesName.TOKEN, "expired");
            // Cleared so that an earlier toast cannot satisfy the wait for "加载失败".
            ShadowToast.reset();
            pull(a, list, false);
            waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // A fresh login stores a valid token again; the next pull down must bring back the
            // same ids as before.
            login("admin", "123456");
            pull(a, list, false);
            waitUntil(() -> ids(page).equals(shown));
        }
    }

    /** A screen that the system recreates (a turn of the phone) lists the same checks on both tabs. */
    @Test
    public void recreatedScreenKeepsBothLists() throws Exception {
        login("admin", "123456");
        ActivityController<SecurityCheckActivity> screen = Robolectric.buildActivity(SecurityCheckActivity.class,
                new Intent().putExtra("flag", false).putExtra("one", "安全检查")).setup();
        settle(screen.get());
        // recreate destroys and rebuilds the activity, so the pages are read from the new
        // activity's fragment manager.
        screen.recreate();
        settle(screen.get());
        List<Fragment> pages = screen.get().getSupportFragmentManager().getFragments();
        waitUntil(() -> ids(pages.get(0)).equals("s2 s1 s6") && ids(pages.get(1)).equals("s3"));
    }
}
