package com.example.administrator.system.mina.client;

import android.app.Dialog;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.SiteTest;
import com.example.administrator.modules.Main.view.LoginActivity;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.Messages.entity.OaNotifyDialogue;
import com.example.administrator.modules.R;
import com.example.administrator.system.dialog.PromptDialog;
import com.example.administrator.system.refresh.PullToRefreshListView;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import server.Core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The long connection: heartbeat with the token, OK, kick-out, new-message notice. */
public class CoreServiceTest extends SiteTest {
    private ServiceController<CoreService> service;
    private MainActivity main;

    @Before
    public void startMina() throws IOException {
        System.setProperty(CoreService.PORT, String.valueOf(Core.mina(server(), 0)));
        login("admin", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
    }

    @After
    public void stop() {
        service.destroy();
        System.clearProperty(CoreService.PORT);
    }

    private String alias() {
        return context().getSharedPreferences("jpush_stand_in", 0).getString("alias", null);
    }

    private PromptDialog prompt() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okStartsPushAndANewMessageRefreshesTheMessagesTab() {
        waitUntil(() -> "u1".equals(alias()));
        JSONObject notify = JSONObject.parseObject("{\"id\":\"n5\",\"type\":\"4\",\"title\":\"塔吊检查\",\"content\":\"今天下午检查塔吊\","
                + "\"createBy\":{\"id\":\"u3\",\"name\":\"赵安全\"},\"createTime\":\"2018-05-02 08:00:00\"}");
        server().store.insert("oaNotify", notify);
        server().store.insert("oaNotifyRecord", JSONObject.parseObject("{\"oaNotifyId\":\"n5\",\"userId\":\"u1\",\"readFlag\":\"0\"}"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.message_refreshList)).getRefreshableView();
        waitUntil(() -> {
            ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
            return a.getCount() > 0 && "塔吊检查".equals(((OaNotifyDialogue) a.getItem(0)).getOaNotify().getTitle());
        });
    }

    @Test
    public void loginElsewhereKicksOutToLogin() throws IOException {
        waitUntil(() -> "u1".equals(alias()));
        login("admin", "123456");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        PromptDialog dialog = prompt();
        assertEquals("其他设备登录,请重新登录。", dialog.getContent());
        dialog.findViewById(R.id.submit).performClick();
        assertNull(SharedPreferencesHelper.getInstance(main).get(SharedPreferencesName.TOKEN, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyAndBadTokensAreRefused() {
        waitUntil(() -> "u1".equals(alias()));
        MainActivity.token = "";
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        Dialog first = prompt();
        assertEquals("token等于null", ((PromptDialog) first).getContent());
        first.dismiss();
        MainActivity.token = "not-a-token";
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("token验证失败", ((PromptDialog) ShadowDialog.getLatestDialog()).getContent());
    }
}
