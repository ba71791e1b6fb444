package com.example.administrator.modules.Main.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.mina.client.CoreService;
import com.example.administrator.system.util.SharedPreferencesHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain as a new user walks it: launcher, login, main screen and its tabs; with the long connection's port
 * set, the heartbeat's OK too. Against the running stand-in when zhgd.server is set (README), else one started here.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void standIn() throws IOException {
        if (System.getProperty(LinkHelper.SERVER) == null) {
            System.setProperty(LinkHelper.SERVER, "127.0.0.1:" + server.Server.start(0).port());
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherLoginMainScreenAndTabs() throws Exception {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toLogin = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText("worker");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("654321");
        login.findViewById(R.id.login_iv_launch).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        System.out.println("主界面标题: " + text(main, R.id.tv_title));
        assertEquals("城南项目部", text(main, R.id.tv_title));

        int[] tabs = {R.id.rb_common_frame01, R.id.rb_common_frame03, R.id.rb_common_frame04, R.id.rb_common_frame05, R.id.rb_common_frame02};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            shadowOf(getMainLooper()).idle();
            System.out.println("标签 " + text(main, tab) + ": 标题 \"" + text(main, R.id.tv_title) + "\"");
        }
        if (System.getProperty(CoreService.PORT) != null) {
            ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create();
            try {
                waitUntil(() -> "u2".equals(RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", 0).getString("alias", null)));
                System.out.println("长连接: 心跳得到 OK，推送别名 u2");
            } finally {
                service.destroy();
            }
        }
    }
}
