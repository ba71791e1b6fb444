/*
 * Drives the start-up and login screens under Robolectric and checks which screen each one starts
 * and what it leaves in shared preferences. The tests advance the main looper before reading the
 * next started activity, either with idleFor or with the inherited waitUntil, so that delayed or
 * asynchronous work has run. The sp and next helpers read back a stored preference and the class
 * name of the activity a screen asked to start, and typeAndLogin fills and submits the login form.
 * Tests that need a signed-in user call the inherited login first.
 */
package com.example.administrator.modules.Main.view;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Main.util.AdUtil;
import com.example.administrator.modules.Main.util.LoginRecord;
import com.example.administrator.modules.R;
import com.example.administrator.system.entitly.User;
import com.example.administrator.system.util.CommonUtil;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, ads, login with saved accounts. */
public class StartTest extends SiteTest {

    /**
     * Reads through SharedPreferencesHelper with null as the default, so a key that was never
     * written comes back as null; callers cast the result to String where they expect text.
     */
    private Object sp(String key) {
        return SharedPreferencesHelper.getInstance(context()).get(key, null);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so a second call on the
     * same activity gives the next start, or null once none is left; null here means nothing was
     * started.
     */
    private String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutTokenAndMainWithOne() throws IOException {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Running the main-looper tasks posted up to two seconds ahead is where the launcher's
        // switch to its next screen is expected to happen; reading next earlier would see nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), next(a));
        // The launcher must also finish itself, so going back does not return to the splash.
        assertTrue(a.isFinishing());

        login("admin", "123456");
        // A fresh launcher is built after login because the first one has already finished; this
        // one must route to MainActivity instead.
        a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void launcherClosedDuringTheSplashOpensNothing() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Back is pressed and the activity is driven to destroyed before the two-second idle, so
        // the check is that the pending navigation is dropped and nothing starts.
        launcher.get().onBackPressed();
        launcher.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(launcher.get()));
    }

    @Test
    public void storedAdShowsWithCountdownAndSkip() throws IOException {
        login("admin", "123456");
        List<Object> files = new ArrayList<>();
        File dir = new File(CommonUtil.getDiskCachePath(context()) + "/ad");
        dir.mkdirs();
        // Writes eight small PNGs into the ad cache directory and lists them under one AD_INFO
        // entry; each filePath uses backslashes, and the literal escapes them twice, once for Java
        // and once for JSON, so "userfiles\\\\ad" becomes the path userfiles\ad.
        for (int i = 0; i < 8; i++) {
            files.add(JSON.parseObject("{\"filePath\":\"userfiles\\\\ad\\\\a" + i + ".png\"}"));
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a" + i + ".png"));
        }
        SharedPreferencesHelper.getInstance(context()).put(SharedPreferencesName.AD_INFO,
                "[{\"id\":\"ad1\",\"files\":" + JSON.toJSONString(files) + "}]");

        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // 3.2 seconds is past the two-second splash used above, yet with a stored ad the launcher
        // must stay put and show the countdown skip view instead of navigating.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3200));
        CountDownView skip = a.findViewById(R.id.tvcdv_enter);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("跳过"));
        assertNull("the ad is still up", next(a));
        ImageView ad = a.findViewById(R.id.adInfo_img);
        // The ad image is awaited before skipping; the skip click must then start MainActivity at
        // once, with no further idling.
        waitUntil(() -> ad.getDrawable() != null);
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void mainScreenFetchesAndKeepsTheAds() throws IOException {
        login("admin", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File ad = new File(CommonUtil.getDiskCachePath(context()) + "/ad/ad_low_1.png");
        // File.length() returns 0 for a missing file, so this one wait covers both the file not
        // existing yet and it still being empty, as well as the AD_INFO preference being written.
        waitUntil(() -> sp(SharedPreferencesName.AD_INFO) != null && ad.length() > 0);
        assertTrue(((String) sp(SharedPreferencesName.AD_INFO)).contains("智慧工地上线"));
        // AdUtil must report the downloaded ad_low_1.png path as the ad to run.
        assertEquals(ad.getPath(), new AdUtil(main).currentRunAdInfoPath());
    }

    /**
     * Builds a fresh LoginActivity, types the credentials and clicks the launch icon; it returns
     * without idling, so each caller chooses how to wait for the outcome.
     */
    private LoginActivity typeAndLogin(String name, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_username)).setText(name);
        ((EditText) a.findViewById(R.id.login_et_password)).setText(password);
        a.findViewById(R.id.login_iv_launch).performClick();
        return a;
    }

    @Test
    public void rightPasswordOpensMainAndSavesTheAccount() {
        LoginActivity a = typeAndLogin("admin", "123456");
        // peekNextStartedActivity leaves the intent queued, so the next call can still consume and
        // check it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(a));
        assertFalse(((String) sp(SharedPreferencesName.TOKEN)).isEmpty());
        assertTrue(((String) sp(SharedPreferencesName.USER)).contains("城南项目部"));

        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The down arrow opens the saved-account list, which must hold exactly the one admin
        // account saved by the successful login above.
        b.findViewById(R.id.login_iv_down_arrow).performClick();
        ListView users = b.findViewById(R.id.login_lv_user);
        assertEquals(View.VISIBLE, users.getVisibility());
        assertEquals(1, users.getAdapter().getCount());
        // Picking the entry fills both fields from the saved record, password included, and hides
        // the list as INVISIBLE rather than GONE.
        users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);
        assertEquals("admin", ((TextView) b.findViewById(R.id.login_et_username)).getText().toString());
        assertEquals("123456", ((TextView) b.findViewById(R.id.login_et_password)).getText().toString());
        assertEquals(View.INVISIBLE, users.getVisibility());
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        LoginActivity a = typeAndLogin("admin", "badpass");
        // A wrong password is answered by the server, so the test waits for the failure toast;
        // afterwards no token may be stored and no screen started.
        waitUntil(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sp(SharedPreferencesName.TOKEN));
        assertNull(next(a));

        LoginActivity b = typeAndLogin("admin", "");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The shown-toast count must still be one, the failure toast above, so the empty password
        // adds no toast of its own and starts no activity.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(next(b));
    }

    @Test
    public void savedAccountIsDeletedAndThePasswordEyeToggles() {
        // Two accounts are saved through LoginRecord before the screen is built; adapter row 0 is
        // the admin record, the one deleted below.
        new LoginRecord(context()).save(new User("u1", "admin", "王经理", "123456"));
        new LoginRecord(context()).save(new User("u2", "worker", "张工", "654321"));
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ListView users = a.findViewById(R.id.login_lv_user);
        // The delete icon in row 0's view must remove the record from both the adapter and
        // USER_LOGIN_LIST, which is re-parsed to check what is stored.
        users.getAdapter().getView(0, null, users).findViewById(R.id.iv_delete_record).performClick();
        assertEquals(1, users.getAdapter().getCount());
        List<User> left = JSON.parseArray((String) sp(SharedPreferencesName.USER_LOGIN_LIST), User.class);
        assertEquals("worker", left.get(0).getLoginName());
        assertEquals(1, left.size());

        EditText password = a.findViewById(R.id.login_et_password);
        // onDrawableRightClick is called directly instead of through a touch; the first call
        // switches to the visible-password input type, the second back to the masked type, and the
        // right compound drawable stays set.
        a.onDrawableRightClick(password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        a.onDrawableRightClick(password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertNotNull(password.getCompoundDrawables()[2]);
    }
}
