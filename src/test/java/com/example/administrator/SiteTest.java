/*
 * Gives the app's tests one in-process HTTP server and helpers that drive Robolectric screens
 * against it. The static block starts the server once per JVM on a free port and publishes its
 * address in the LinkHelper.SERVER system property, which login also reads to build its URL.
 * Before each test, resetSite restores the server's data and clears shared preferences. login then
 * stores a token, user and permissions for the screens to read. waitUntil, settle and pull advance
 * the main looper and lay views out, so asynchronous loads and touch handling finish inside a
 * test.
 */
package com.example.administrator;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.util.ResultCode;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: Robolectric, with the server stand-in started in-process once and reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {

    /**
     * Shared by every test class in the JVM: it is started once in the static initializer and
     * afterwards only reset, never restarted.
     */
    private static server.Server site;

    static {
        try {
            // Port 0 lets the server pick any free port; the port actually bound is read back
            // through port().
            site = server.Server.start(0);
        } catch (IOException e) {
            // A server that cannot start fails class initialization, so no test of any subclass
            // runs.
            throw new IllegalStateException(e);
        }
        System.setProperty(LinkHelper.SERVER, "127.0.0.1:" + site.port());
    }

    /**
     * Lets subclasses read and change the server's records, for example through server().store.
     */
    protected static server.Server server() {
        return site;
    }

    @Before
    public void resetSite() throws IOException {
        site.reset();
        // Removes any token or user left by the previous test, so each test starts logged out.
        SharedPreferencesHelper.getInstance(context()).clear();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in at the stand-in and stores the token, the user and the permissions as the app's login does. */
    protected void login(String loginName, String password) {
        String body;
        try {
            // Sends a mobile login form with "&app" appended to the user name and mobileLogin=1.
            // Each call uses a fresh OkHttpClient, so no client state carries over between logins.
            body = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://" + System.getProperty(LinkHelper.SERVER) + "/a/login")
                    .post(new FormBody.Builder().add("username", loginName + "&app").add("password", password)
                            .add("mobileLogin", "1").build())
                    .build()).execute().body().string();
        } catch (IOException e) {
            // A network failure becomes an unchecked exception, so login needs no throws clause.
            throw new IllegalStateException(e);
        }
        // The anonymous TypeReference keeps the generic argument, so getData() yields a User
        // rather than a plain JSON map.
        ResultCode<User> result = JSON.parseObject(body, new TypeReference<ResultCode<User>>() {
        });
        // Code "0" means success; the failure message includes the raw body so the server's answer
        // is visible.
        assertEquals("login " + loginName + ": " + body, "0", result.getCode());
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context());
        // The token is taken from the top-level "token" field of the same body.
        preferences.put(SharedPreferencesName.TOKEN, JSON.parseObject(body).getString("token"));
        preferences.put(SharedPreferencesName.USER, JSON.toJSONString(result.getData()));
        // The permissions are stored as their own JSON entry, alongside the whole user.
        preferences.put(SharedPreferencesName.USER_PERMISSIONS, JSON.toJSONString(result.getData().getPermissions()));
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, 10 000 ms from now, checked once per poll.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task already queued on the main looper, so results posted from network
            // threads are delivered before the condition is tested.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is tested before the deadline, so a condition that becomes true on the
            // last poll still passes.
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                // The 20 ms pause gives background threads, such as HTTP calls, time to post their
                // results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets delayed posts (the screens wait 200-400 ms before loading) run, then lays the screen out. */
    /** Lays a list out 1000 px wide and checks that its first row takes the whole width. */
    protected static void assertRowsFillTheList(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // An empty list has no child 0, so getChildAt returns null and this line throws instead of
        // comparing.
        assertEquals(1000, list.getChildAt(0).getWidth());
    }

    /**
     * Advances the main looper's clock by 500 ms and runs everything posted for that span. It then
     * measures and lays out the whole window at 1080 by 1920 px, so views have the sizes touch
     * handling needs.
     */
    protected void settle(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Draws a finger up (load more) or down (reload) across a pull-to-refresh list, twice: to its end, then past it. */
    protected void pull(Activity a, PullToRefreshListView refresh, boolean up) {
        // Up draws the finger from y=1200 to y=300; down draws it from 300 to 1200.
        int from = up ? 1200 : 300, to = up ? 300 : 1200;
        for (int i = 0; i < 2; i++) {
            settle(a);
            long t = SystemClock.uptimeMillis();
            // Every event of a gesture shares time t as both its down time and its event time; x
            // stays at 500.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
            // Moves through a quarter, a half and the end of the path. For up, that is
            // (3*1200+300)/4 = 975, then (1200+300)/2 = 750, then 300.
            for (int y : new int[]{(3 * from + to) / 4, (from + to) / 2, to}) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, to, 0));
        }
    }
}
