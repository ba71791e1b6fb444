package com.example.administrator;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.modules.Main.view.LauncherActivity;
import com.example.administrator.modules.Main.view.LoginActivity;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.mina.client.CoreService;
import com.example.administrator.system.mina.mina.HandlerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (Robolectric) from its launcher activity against a running server stand-in
 * (-Dzhgd.server=host:port), logs in as -Dlogin.name / -Dlogin.password (admin / 123456) and prints each screen
 * it passes, then starts the long connection MainActivity asked for (CoreService, -Dzhgd.mina.port) as the device
 * would and prints the server's answer. Not part of the test suite: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("launcher -> " + next.getComponent().getShortClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((TextView) login.findViewById(R.id.login_et_username)).setText(System.getProperty("login.name", "admin"));
        ((TextView) login.findViewById(R.id.login_et_password)).setText(System.getProperty("login.password", "123456"));
        login.findViewById(R.id.login_iv_launch).performClick();
        for (int i = 0; i < 500 && (next = shadowOf(login).getNextStartedActivity()) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("login -> " + (next == null ? "no answer" : next.getComponent().getShortClassName()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("main: " + ((TextView) main.findViewById(R.id.tv_title)).getText());
        GridView grid = main.findViewById(R.id.application_fragment_lv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  tile: " + ((Map<?, ?>) grid.getAdapter().getItem(i)).get("menuName"));
        }

        // Robolectric only records startService: do the device's part and run the service MainActivity asked for.
        Robolectric.buildService(CoreService.class, shadowOf(main.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        String alias = null;
        for (int i = 0; i < 500 && (alias = main.getSharedPreferences("jpush_stand_in", 0).getString("alias", null)) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("long connection: " + (alias == null ? "no answer" : "OK (status " + HandlerEvent.connectionStatus
                + "), push " + (JPushInterface.getConnectionState(main) ? "on" : "off") + " with alias " + alias));
    }
}
