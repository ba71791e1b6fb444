/*
 * Exercises the Mine tab and the screens it leads to, after the inherited login: profile fields,
 * the password-change form and its server answer, the door controls, and the rows that open
 * update, help, feedback, about and share. text reads a TextView by id, and next returns the class
 * of the next started activity, consuming the queued intent. Checks made on the device are
 * asserted right after the click, while server answers are awaited with waitUntil.
 */
package com.example.administrator.modules.Mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.Mine.module.Mydata.MydataActivity;
import com.example.administrator.modules.Mine.module.update.UpdateActivity;
import com.example.administrator.modules.Mine.view.activity.AboutAccountHelpActivity;
import com.example.administrator.modules.Mine.view.activity.CompanyintroductionActivity;
import com.example.administrator.modules.Mine.view.activity.MineAboutUsActivity;
import com.example.administrator.modules.Mine.view.activity.MineFeedbackActivity;
import com.example.administrator.modules.Mine.view.activity.MineModifyPasswordActivity;
import com.example.administrator.modules.Mine.view.activity.MineMoreActivity;
import com.example.administrator.modules.Mine.view.activity.MineOnlineHelpActivity;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: my data, password change, door, update, help, about, share. */
public class MineTest extends SiteTest {

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String next(android.app.Activity a) {
        // There is no null check here: if the click started nothing, getNextStartedActivity
        // returns null and the test fails with an exception rather than an assertion.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myDataShowsTheLoggedInUser() throws IOException {
        login("admin", "123456");
        MydataActivity a = Robolectric.buildActivity(MydataActivity.class).setup().get();
        // The fields are asserted straight after setup with no waitUntil, so they must already be
        // filled by then.
        assertEquals("王经理", text(a, R.id.mine_mydata_name_tv));
        assertEquals("admin", text(a, R.id.mine_myprofile_login_name));
        assertEquals("13800000001", text(a, R.id.mine_myprofile_phone));
        assertEquals("城南项目部", text(a, R.id.mine_myprofile_company));
        a.findViewById(R.id.mine_my_data_password).performClick();
        assertEquals(MineModifyPasswordActivity.class.getName(), next(a));
    }

    /**
     * Fills old, new and repeated password and submits; it returns without idling, so the local
     * validation toasts can be asserted immediately.
     */
    private MineModifyPasswordActivity change(String old, String pwd, String again) {
        MineModifyPasswordActivity a = Robolectric.buildActivity(MineModifyPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mine_modify_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.mine_modify_new_password)).setText(pwd);
        ((EditText) a.findViewById(R.id.mine_modify_repetition_password)).setText(again);
        a.findViewById(R.id.mine_modify_submit).performClick();
        return a;
    }

    @Test
    public void passwordRulesAreCheckedBeforeTheServerIsAsked() throws IOException {
        login("admin", "123456");
        change("", "abc12345", "abc12345");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        // A five-character password and one with an underscore are both refused as malformed,
        // while the eight-character letters-and-digits abc12345 passes.
        change("123456", "abc12", "abc12");
        assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());
        change("123456", "abc_1234", "abc_1234");
        assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());
        change("123456", "abc12345", "abc12346");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Only a form that passes every local check reaches the server; a wrong old password comes
        // back as a failure toast and the screen stays open.
        MineModifyPasswordActivity wrong = change("654321", "abc12345", "abc12345");
        waitUntil(() -> "修改密码失败，旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void changedPasswordLogsIn() throws IOException {
        login("admin", "123456");
        MineModifyPasswordActivity a = change("123456", "abc12345", "abc12345");
        // Success finishes the screen, and the inherited login then runs with the new password.
        waitUntil(a::isFinishing);
        login("admin", "abc12345");
    }

    @Test
    public void doorOpensAndCloses() throws IOException {
        login("admin", "123456");
        MineMoreActivity a = Robolectric.buildActivity(MineMoreActivity.class).setup().get();
        // The test waits for the door layout to be visible before pressing open.
        waitUntil(() -> a.findViewById(R.id.open_sdoor_layout).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.mine_more_open_btn).performClick();
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Opening sets sdoorState of device d1 to "1" and closing sets it to "2"; the close is
        // checked by polling the store rather than a toast.
        assertEquals("1", server().store.find("deviceSdoor", "id", "d1").getString("sdoorState"));
        a.findViewById(R.id.mine_more_close_btn).performClick();
        waitUntil(() -> "2".equals(server().store.find("deviceSdoor", "id", "d1").getString("sdoorState")));
    }

    @Test
    public void mineRowsOpenUpdateHelpAboutAndShare() throws IOException {
        login("admin", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rb_common_frame05).performClick();
        // frame05 selects the Mine tab; idling lets the fragment transaction run before its views
        // are looked up.
        shadowOf(getMainLooper()).idle();
        assertEquals("王经理", text(m, R.id.tv_mine_name));
        assertEquals("版本1.0", text(m, R.id.mine_version_number));
        m.findViewById(R.id.mine_update_ll).performClick();
        assertEquals(UpdateActivity.class.getName(), next(m));
        // Robolectric does not launch started activities, so each target is built by hand; no
        // assertion follows the update click, so it only has to run without throwing.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertEquals("V1.0", text(update, R.id.mine_update_version_tv));
        update.findViewById(R.id.mine_update_btn).performClick();

        m.findViewById(R.id.mine_online_help).performClick();
        assertEquals(MineOnlineHelpActivity.class.getName(), next(m));
        MineOnlineHelpActivity help = Robolectric.buildActivity(MineOnlineHelpActivity.class).setup().get();
        help.findViewById(R.id.mine_online_help_account).performClick();
        Intent topic = shadowOf(help).getNextStartedActivity();
        // The help topic's own intent is replayed into AboutAccountHelpActivity, so the screen
        // gets the extras the click put on it.
        AboutAccountHelpActivity account = Robolectric.buildActivity(AboutAccountHelpActivity.class, topic).setup().get();
        assertFalse(text(account, R.id.mine_account_registration_help_name).isEmpty());

        m.findViewById(R.id.mine_online_feedback).performClick();
        assertEquals(MineFeedbackActivity.class.getName(), next(m));
        m.findViewById(R.id.mine_about_us).performClick();
        assertEquals(MineAboutUsActivity.class.getName(), next(m));
        MineAboutUsActivity about = Robolectric.buildActivity(MineAboutUsActivity.class).setup().get();
        assertEquals("当前版本：1.0", text(about, R.id.mine_about_us_version_number));
        about.findViewById(R.id.mine_about_us_Companyintroduction_rl).performClick();
        assertEquals(CompanyintroductionActivity.class.getName(), next(about));

        m.findViewById(R.id.mine_share_app).performClick();
        // Share opens a dialog, and its cancel button must dismiss that same latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.mine_share_app_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
