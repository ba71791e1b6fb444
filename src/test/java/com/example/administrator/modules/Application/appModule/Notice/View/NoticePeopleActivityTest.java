/*
 * Walks the three-step receiver picker: offices, then one office's groups, then one group's
 * people. It checks that picks build up in the static NoticePeopleTwoActivity.people_list, which
 * the new-notice screen later shows. A single person can be picked on the third step, or a whole
 * group on the second, and both confirm buttons finish the picker screens they came through. The
 * list outlives the activities and is read by other tests, so it is cleared at the start and at
 * the end.
 */
package com.example.administrator.modules.Application.appModule.Notice.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticePeopleActivityTest extends SiteTest {

    /**
     * Measures and lays out the list at a fixed size so its rows exist as child views. It is
     * called again on every lookup because rows for newly loaded data only appear after another
     * layout pass.
     */
    private static RecyclerView shown(android.app.Activity a, int id) {
        RecyclerView r = (RecyclerView) a.findViewById(id);
        r.measure(1000, 2000);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    /** Step 1: the offices; tapping the first opens its groups. */
    private NoticePeopleTwoActivity officeGroups() {
        NoticePeopleActivity one = Robolectric.buildActivity(NoticePeopleActivity.class).setup().get();
        // Each poll lays out the list again, so the two office rows appear once their data has
        // arrived.
        waitUntil(() -> shown(one, R.id.notice_people_recy).getChildCount() == 2);
        shown(one, R.id.notice_people_recy).getChildAt(0).performClick();
        // Robolectric records the started intent but does not launch it, so the test builds the
        // next step from that intent itself.
        return Robolectric.buildActivity(NoticePeopleTwoActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
    }

    @Test
    public void receiversPickedByGroupAndByPersonComeBackToTheNewNotice() throws Exception {
        login("admin", "123456");
        // Starting from no receivers keeps the counts below exact.
        NoticePeopleTwoActivity.people_list.clear();
        NoticePeopleTwoActivity two = officeGroups();
        // The group step's header shows the name of the office that was tapped.
        assertEquals("城南项目部", ((TextView) two.findViewById(R.id.new_notice_twopeople_lianxiren_tv)).getText().toString());
        RecyclerView groups = shown(two, R.id.new_notice_twopeople_recy);
        assertEquals(2, groups.getChildCount());
        assertRowsFillTheList(groups);
        // This cell of a group row opens the third step with that group's people; it does not
        // select the group.
        groups.getChildAt(0).findViewById(R.id.notice_twopeople_item_xiaji_rl).performClick(); // 项目管理组's people
        Intent toThree = shadowOf(two).getNextStartedActivity();
        NoticePeopleThreeActivity three = Robolectric.buildActivity(NoticePeopleThreeActivity.class, toThree).setup().get();
        RecyclerView people = shown(three, R.id.new_notice_threepeople_recy);
        assertEquals(3, people.getChildCount());
        // Selects only the third person in the group.
        people.getChildAt(2).findViewById(R.id.notice_threepeople_item_rl).performClick(); // 刘会计
        three.findViewById(R.id.new_notice_threepeople_bottom_btn).performClick();
        // Confirming on the third step closes both the people screen and the group screen beneath
        // it.
        assertTrue(three.isFinishing() && two.isFinishing());
        assertEquals(1, NoticePeopleTwoActivity.people_list.size());

        NoticePeopleTwoActivity again = officeGroups();
        // Tapping the row itself selects the whole group, and the counter then shows the group's
        // two members.
        shown(again, R.id.new_notice_twopeople_recy).getChildAt(1).findViewById(R.id.notice_twopeople_item_rl).performClick(); // 安全组
        assertEquals("已选择：2人", ((TextView) again.findViewById(R.id.new_notice_twopeople_bottom_number_tv)).getText().toString());
        again.findViewById(R.id.new_notice_twopeople_bottom_btn).performClick();
        assertEquals("m3", NoticePeopleTwoActivity.people_list.get(0).getMailInfoId());
        // The two group members are added to the earlier pick, giving three entries with m3 at
        // position 0, so the earlier pick is kept rather than replaced.
        assertEquals(3, NoticePeopleTwoActivity.people_list.size());

        NewNoticeActivity notice = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // The new-notice screen shows one item for each chosen receiver plus one more item, hence
        // 3 + 1.
        assertEquals(3 + 1, ((RecyclerView) notice.findViewById(R.id.new_notice_recy_people)).getAdapter().getItemCount());
        // Cleared so that later tests start with no receivers.
        NoticePeopleTwoActivity.people_list.clear();
    }
}
