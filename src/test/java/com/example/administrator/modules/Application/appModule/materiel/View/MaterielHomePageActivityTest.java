/*
 * Checks the materials dashboard after logging in. It waits for the office title and the headline
 * weight, reads today's figures and the latest weighing, then switches to the unfinished tab and
 * to a second office and checks that the headline, its label and the materials list reload. Both
 * helpers read from the activity field, so it must be built before either is called. waitText also
 * advances the main looper on each poll so that animated counters reach their final value.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class MaterielHomePageActivityTest extends SiteTest {

    /**
     * Set by the test before any helper runs, since both helpers dereference it.
     */
    private MaterielHomePageActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text, letting the count-up animations run. */
    private void waitText(final int id, final String expected) {
        waitUntil(() -> {
            // Each poll moves the main looper's clock 500 ms forward, so a counter that counts up
            // over several frames reaches its final text within a few polls.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            return text(id).equals(expected);
        });
    }

    @Test
    public void dashboardShowsWeekTodayAndLatestWeighingAndReloadsForTabAndOffice() throws Exception {
        login("admin", "123456");
        activity = Robolectric.buildActivity(MaterielHomePageActivity.class, new Intent()).setup().get();
        // The office name is waited on first, then the headline figure, and only after that are
        // the plain fields read without waiting.
        waitText(R.id.materiel_homepage_title_xiala, "城南项目部");
        // today at 城南项目部: three finished weighings, net 18000 + 26000 + 23000
        waitText(R.id.materiel_homepage_jingbangzhong_tv, "67000");
        assertEquals("67000", text(R.id.materiel_homepage_today_suttleweight_tv));
        assertEquals("3", text(R.id.materiel_homepage_today_carcount_tv));
        // The skin weight is shown with two decimals, unlike the integer net and count fields.
        assertEquals("43600.00", text(R.id.materiel_homepage_today_skinweight_tv));
        assertEquals("10:30", text(R.id.materiel_homepage_clock_bottom_tv));
        assertEquals("京C55667", text(R.id.materiel_homepage_carnumber_tv));
        assertEquals("宏远砂石", text(R.id.materiel_homepage_gongyingshang_tv));
        // This reference is kept and checked again after the office change, so the list must be
        // updated in place rather than replaced.
        RecyclerView materials = (RecyclerView) activity.findViewById(R.id.materiel_homepage_pb_list);
        assertEquals(3, materials.getAdapter().getItemCount());

        // 未完成: today's one unfinished weighing, gross 38400
        activity.findViewById(R.id.materiel_homepage_todayweek_right_rl).performClick();
        waitText(R.id.materiel_homepage_jingbangzhong_tv, "38400");
        assertEquals("总毛重：", text(R.id.materiel_homepage_jingbangzhong));

        // the office picker reloads 城北项目部's finished view: today 29600 - 13600
        activity.findViewById(R.id.materiel_homepage_title_xiala).performClick();
        RecyclerView offices = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.work_buttom_list);
        // The dialog's list is measured and laid out by hand so that the holder for position 1
        // exists. findViewHolderForAdapterPosition returns null for rows that have not been laid
        // out.
        offices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        offices.layout(0, 0, 480, 800);
        // Position 1 is the second office in the picker.
        offices.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitText(R.id.materiel_homepage_title_xiala, "城北项目部");
        waitText(R.id.materiel_homepage_jingbangzhong_tv, "16000");
        // After the office change the label is back to net weight, even though the unfinished tab
        // was the last one chosen.
        assertEquals("总净重：", text(R.id.materiel_homepage_jingbangzhong));
        assertEquals("16000", text(R.id.materiel_homepage_today_suttleweight_tv));
        // the materials list follows the day the headline shows: today's one delivery of 钢筋
        assertEquals(1, materials.getAdapter().getItemCount());
    }
}
