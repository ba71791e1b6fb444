/*
 * Tests the hub screen for both flags. Its labels come from extras "one", "two" and "three", and
 * its in-progress count comes from the records. Each of four tiles starts its matching screen and
 * passes "flag" and "one" on.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import com.example.administrator.modules.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SecurityActivityTest extends CheckTest {

    /** The grid's 安全/质量 tiles: labels, in-progress count from the records, and the four tiles. */
    @Test
    public void hubShowsLabelsCountAndOpensItsScreens() throws Exception {
        login("admin", "123456");
        for (boolean flag : new boolean[]{false, true}) {
            String kind = flag ? "质量" : "安全";
            SecurityActivity hub = start(SecurityActivity.class, flag, "one", kind + "检查", "two", kind + "整改", "three", "检查设置");
            // In-progress counts: 3 safety records and 2 quality records.
            String count = flag ? "进行中(2)" : "进行中(3)";
            waitUntil(() -> text(hub, R.id.statistics_num).equals(count));
            assertEquals(kind + "检查", text(hub, R.id.name_check));
            assertEquals(kind + "整改", text(hub, R.id.name_refity));
            assertEquals("检查设置", text(hub, R.id.name_setting));
            int[] tiles = {R.id.qua_check, R.id.qua_edit, R.id.qua_setting, R.id.create};
            // screens[i] is the screen expected from tiles[i], so the two arrays must stay in the
            // same order.
            Class<?>[] screens = {SecInfoAllActivity.class, SecurityCheckActivity.class, CheckInfoActivity.class, CreateSecurityCheckActivity.class};
            for (int i = 0; i < tiles.length; i++) {
                hub.findViewById(tiles[i]).performClick();
                android.content.Intent next = shadowOf(hub).getNextStartedActivity();
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                // The default is !flag, so a missing extra fails the assert instead of matching by
                // chance.
                assertEquals(flag, next.getBooleanExtra("flag", !flag));
                assertEquals(kind + "检查", next.getStringExtra("one"));
            }
        }
    }
}
