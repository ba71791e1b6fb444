/*
 * Tests the check list screen. Safety (flag false) covers paging by pull up and pull down and the
 * drawer's type and result filters. Quality (flag true) covers keyword search from the keyboard. A
 * further safety test checks that paging after a search leaves the found records alone. list(...),
 * rows(...) and row(...) read the PullToRefreshListView's inner ListView. Its adapter wraps the
 * records between one header and one footer row, so record i sits at adapter position i + 1.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.R;
import com.google.android.flexbox.FlexboxLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SecInfoAllActivityTest extends CheckTest {

    private static ListView list(SecInfoAllActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.sec_info_all_rv)).getRefreshableView();
    }

    private static int rows(SecInfoAllActivity a) {
        // For example, 12 adapter items mean 10 records.
        return list(a).getAdapter().getCount() - 2; // the loading header and footer rows
    }

    private static SecInfo row(SecInfoAllActivity a, int i) {
        return (SecInfo) list(a).getAdapter().getItem(i + 1);
    }

    /** Safety: first page, pull up for the next, pull down to reload, then the drawer's type and result filters. */
    @Test
    public void safetyListPagesAndDrawerFilters() throws Exception {
        login("admin", "123456");
        SecInfoAllActivity a = start(SecInfoAllActivity.class, false, "one", "安全检查");
        // The first page shows 10 of the 12 secInfo records, with s5 at the top.
        waitUntil(() -> rows(a) == 10);
        assertEquals("s5", row(a, 0).getId());
        // Adapter position 1 is the first record's view; its checker field carries the "检查人: "
        // prefix.
        assertEquals("检查人: 王经理", text(list(a).getAdapter().getView(1, null, list(a)), R.id.security_item_rummager));
        PullToRefreshListView refresh = (PullToRefreshListView) a.findViewById(R.id.sec_info_all_rv);
        // Pulling up (true) appends the next page, taking the list from 10 records to 12.
        pull(a, refresh, true);
        waitUntil(() -> rows(a) == 12);
        // Pulling down (false) reloads the first page, so the count falls back to 10 instead of
        // growing.
        pull(a, refresh, false);
        waitUntil(() -> rows(a) == 10);

        a.findViewById(R.id.common_title_right).performClick();
        FlexboxLayout chips = (FlexboxLayout) a.findViewById(R.id.pro_qua_flexbox_layout);
        // The drawer's type chips load after it opens, so the test waits for all three before
        // clicking one.
        waitUntil(() -> chips.getChildCount() == 3);
        chips.getChildAt(1).performClick(); // 临时用电
        // The chip, the rectify result and the unfinished state combine when ok is pressed; only
        // s2 matches all three.
        a.findViewById(R.id.pro_qua_rectify).performClick();
        a.findViewById(R.id.pro_qua_unfinished).performClick();
        a.findViewById(R.id.pro_qua_ok).performClick();
        waitUntil(() -> rows(a) == 1);
        assertEquals("s2", row(a, 0).getId());
    }

    /** Quality: the keyboard search sends the text and the list shows the matching records. */
    @Test
    public void qualityKeywordSearch() throws Exception {
        login("admin", "123456");
        SecInfoAllActivity a = start(SecInfoAllActivity.class, true, "one", "质量检查");
        waitUntil(() -> rows(a) == 5);
        EditText search = (EditText) a.findViewById(R.id.sec_info_all_search_et);
        search.setText("钢筋");
        // Calls the screen's editor listener directly with IME_ACTION_SEARCH, as the keyboard's
        // search key would.
        a.onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, null);
        waitUntil(() -> rows(a) == 2);
        // Two quality records match "钢筋", listed q3 then q1.
        assertEquals("q3", row(a, 0).getId());
        assertEquals("q1", row(a, 1).getId());
    }

    /** Safety: a pull up after a keyword search adds no page of the unfiltered list to the found records. */
    @Test
    public void pullUpAfterSearchKeepsTheFoundRecords() throws Exception {
        login("admin", "123456");
        SecInfoAllActivity a = start(SecInfoAllActivity.class, false, "one", "安全检查");
        waitUntil(() -> rows(a) == 10);
        EditText search = (EditText) a.findViewById(R.id.sec_info_all_search_et);
        search.setText("临时用电");
        a.onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, null);
        waitUntil(() -> rows(a) == 2);
        pull(a, (PullToRefreshListView) a.findViewById(R.id.sec_info_all_rv), true);
        // The footer is the last adapter position's view; its first child is the loading
        // indicator, which is visible right after the pull up.
        View footer = ((ViewGroup) list(a).getAdapter().getView(list(a).getAdapter().getCount() - 1, null, list(a))).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitUntil(() -> {
            // Each poll advances the main looper 100 ms so delayed work can finish, and stops once
            // the indicator is gone.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return footer.getVisibility() == View.GONE;
        });
        // The two found records remain, still s5 then s2, with no page of the unfiltered list
        // added.
        assertEquals(2, rows(a));
        assertEquals("s5", row(a, 0).getId());
        assertEquals("s2", row(a, 1).getId());
    }
}
