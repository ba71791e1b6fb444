/*
 * Checks MainActivity's bottom tabs, switching user and logging out from the mine tab, and the
 * bottom list dialog. The tab helper clicks a tab button, runs the main looper so the fragment
 * transaction commits, and returns the fragment found by its tag, so its visibility can be checked
 * right away. Only one tab fragment is expected to be visible at a time, and this must also hold
 * after the activity is recreated.
 */
package com.example.administrator.modules.Main.view;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs of the main screen, switching user and logging out. */
public class MainScreenTest extends SiteTest {

    private MainActivity main() throws IOException {
        login("admin", "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment tab(MainActivity m, int button, String fragment) {
        m.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return m.getSupportFragmentManager().findFragmentByTag(fragment);
    }

    @Test
    public void opensOnTheApplicationTabAndShowsOneTabAtATime() throws IOException {
        MainActivity m = main();
        TextView title = m.findViewById(R.id.tv_title);
        // The title starts as the project name and then follows the selected tab, with the
        // messages and contacts tabs setting their own titles.
        assertEquals("城南项目部", title.getText().toString());
        Fragment messages = m.getSupportFragmentManager().findFragmentByTag("MessagesFragment");
        Fragment application = m.getSupportFragmentManager().findFragmentByTag("ApplicationFragment");
        assertTrue(application.isVisible());
        // The messages fragment already exists at start but must be hidden under the application
        // tab.
        assertTrue("the messages tab lies under the grid", messages.isHidden());

        assertTrue(tab(m, R.id.rb_common_frame01, "MessagesFragment").isVisible());
        assertEquals("消息", title.getText().toString());
        assertTrue(application.isHidden());
        assertTrue(tab(m, R.id.rb_common_frame04, "LinkmanFragment").isVisible());
        assertEquals("通讯录", title.getText().toString());
        assertTrue(messages.isHidden());
        assertTrue(tab(m, R.id.rb_common_frame05, "MineFragment").isVisible());
        assertEquals("切换用户", ((TextView) m.findViewById(R.id.cut_user)).getText().toString());
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyTheGrid() throws IOException {
        login("admin", "123456");
        // recreate destroys and rebuilds the activity; restored fragments must not show over the
        // grid, so the count of visible fragments must be exactly 1.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        int shown = 0;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown++;
        }
        assertEquals(1, shown);
        assertTrue(m.getSupportFragmentManager().findFragmentByTag("ApplicationFragment").isVisible());
    }

    @Test
    public void switchUserAndLogOutReturnToLogin() throws IOException {
        MainActivity m = main();
        tab(m, R.id.rb_common_frame05, "MineFragment");
        // JPush is initialised on the activity, so the check that switching user leaves it
        // disconnected means something.
        JPushInterface.init(m);
        // Switching user stores "" as the token, starts the login screen and finishes the main
        // screen.
        m.findViewById(R.id.cut_user).performClick();
        assertEquals("", SharedPreferencesHelper.getInstance(m).get(SharedPreferencesName.TOKEN, null));
        assertFalse(JPushInterface.getConnectionState(m));
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());

        // Log out is tested on a fresh main screen after logging in again, and it first asks for
        // confirmation in an AlertDialog.
        MainActivity again = main();
        tab(again, R.id.rb_common_frame05, "MineFragment");
        again.findViewById(R.id.tv_mine_loginout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("", SharedPreferencesHelper.getInstance(m).get(SharedPreferencesName.TOKEN, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void bottomListDialogReportsThePickedRow() {
        // The dialog only needs a host activity, so the login screen is used, built without
        // logging in.
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final int[] picked = {-1};
        CustomDialog dialog = CustomDialog.getmInstance().show(host, java.util.Arrays.asList("关闭", "5分钟", "10分钟"));
        // The listener is attached to the dialog's adapter after show; clicking row 1 must report
        // position 1 and show that row's text.
        dialog.getAdapter().setOnItemClickLisitenter((v, position) -> picked[0] = position);
        android.support.v7.widget.RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recy);
        // measure(0, 0) passes UNSPECIFIED for both sides, and the layout that follows creates the
        // row children that getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 480, 480);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertEquals(1, picked[0]);
        assertEquals("5分钟", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
