/*
 * Runs the app's long-lived Mina client against an in-process test server: each test logs in,
 * opens MainActivity and starts CoreService on the server's port, then watches what the service
 * does on the device. Three tests drive the main looper and check side effects: the JPush alias
 * set after login, the messages list refilled once an unread notice is stored for the user, and
 * the PromptDialog shown for a second login or a bad token. The decoder test feeds
 * MyCodecFactory's decoder raw bytes with no connection.
 */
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
import com.example.administrator.system.mina.mina.MyCodecFactory;
import com.example.administrator.system.refresh.PullToRefreshListView;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import server.Core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The long connection: heartbeat with the token, OK, kick-out, new-message notice. */
public class CoreServiceTest extends SiteTest {
    private ServiceController<CoreService> service;
    private MainActivity main;

    @Before
    public void startMina() throws IOException {
        // Port 0 is passed to Core.mina, and its result is stored under CoreService.PORT before
        // the service is built; stop() clears the property again so it does not carry over to the
        // next test.
        System.setProperty(CoreService.PORT, String.valueOf(Core.mina(server(), 0)));
        login("admin", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts the service with flags 0 and start id 1, after the login above has run.
        service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
    }

    @After
    public void stop() {
        // The service is destroyed before the property is cleared, so nothing reads a cleared port
        // while it is still running.
        service.destroy();
        System.clearProperty(CoreService.PORT);
    }

    private String alias() {
        // Reads the alias that JPushInterface.setAlias keeps in this preference file; it is null
        // until setAlias has been called.
        return context().getSharedPreferences("jpush_stand_in", 0).getString("alias", null);
    }

    private PromptDialog prompt() {
        // Polls until the newest dialog is a PromptDialog that is showing, so callers can cast it
        // safely.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okStartsPushAndANewMessageRefreshesTheMessagesTab() {
        // "u1" is also the userId on the unread record inserted below.
        waitUntil(() -> "u1".equals(alias()));
        JSONObject notify = JSONObject.parseObject("{\"id\":\"n5\",\"type\":\"4\",\"title\":\"塔吊检查\",\"content\":\"今天下午检查塔吊\","
                + "\"createBy\":{\"id\":\"u3\",\"name\":\"赵安全\"},\"createTime\":\"2018-05-02 08:00:00\"}");
        server().store.insert("oaNotify", notify);
        // readFlag "0" marks notice n5 unread for u1.
        server().store.insert("oaNotifyRecord", JSONObject.parseObject("{\"oaNotifyId\":\"n5\",\"userId\":\"u1\",\"readFlag\":\"0\"}"));
        // Runs whatever the main looper has scheduled within the next 30 seconds of virtual time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.message_refreshList)).getRefreshableView();
        waitUntil(() -> {
            // PullToRefreshListView adds header and footer rows, so the list's adapter is a
            // HeaderViewListAdapter; unwrapping it makes item 0 the first notice rather than the
            // header row.
            ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
            return a.getCount() > 0 && "塔吊检查".equals(((OaNotifyDialogue) a.getItem(0)).getOaNotify().getTitle());
        });
    }

    @Test
    public void loginElsewhereKicksOutToLogin() throws IOException {
        waitUntil(() -> "u1".equals(alias()));
        // Logs in a second time with the same account while the first session's service is still
        // running.
        login("admin", "123456");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        PromptDialog dialog = prompt();
        assertEquals("其他设备登录,请重新登录。", dialog.getContent());
        dialog.findViewById(R.id.submit).performClick();
        // Confirming the dialog must remove the stored token as well as open LoginActivity.
        assertNull(SharedPreferencesHelper.getInstance(main).get(SharedPreferencesName.TOKEN, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The decoder hands on one whole message per frame: a frame split over two reads, then two frames in one read. */
    @Test
    public void decoderJoinsASplitMessageAndSeparatesJoinedOnes() throws Exception {
        byte[] body = "{\"title\":\"塔吊检查\"}".getBytes(StandardCharsets.UTF_8);
        // The frame is a 4-byte big-endian body length, a 2-byte value 4, then the body; this body
        // is 10 + 4×3 + 2 = 24 UTF-8 bytes, so the frame is 30 bytes.
        byte[] frame = ByteBuffer.allocate(6 + body.length).putInt(body.length).putShort((short) 4).put(body).array();
        ProtocolCodecSession session = new ProtocolCodecSession();
        // A CumulativeProtocolDecoder keeps leftover bytes between calls only when
        // hasFragmentation() is true, and this metadata sets it to true.
        session.setTransportMetadata(new DefaultTransportMetadata("nio", "socket", false, true, SocketAddress.class, IoSessionConfig.class, Object.class));
        ProtocolDecoder decoder = new MyCodecFactory().getDecoder(session);
        // The first 9 bytes hold the 6-byte header and just 3 body bytes, so no message may come
        // out yet.
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOf(frame, 9)), session.getDecoderOutput());
        assertTrue(session.getDecoderOutputQueue().isEmpty());
        // The remaining 21 bytes finish the first frame; the next 60-byte read holds two whole
        // frames, giving 3 messages in all.
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(frame, 9, frame.length)), session.getDecoderOutput());
        decoder.decode(session, IoBuffer.wrap(ByteBuffer.allocate(2 * frame.length).put(frame).put(frame).array()), session.getDecoderOutput());
        assertEquals(3, session.getDecoderOutputQueue().size());
        for (Object message : session.getDecoderOutputQueue()) {
            // Each message is the whole 30-byte frame, header included, not just the body.
            IoBuffer out = (IoBuffer) message;
            byte[] bytes = new byte[out.remaining()];
            out.get(bytes);
            assertArrayEquals(frame, bytes);
        }
    }

    @Test
    public void emptyAndBadTokensAreRefused() {
        waitUntil(() -> "u1".equals(alias()));
        // An empty token is the first case; the server is expected to answer as if the token were
        // null.
        MainActivity.token = "";
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        Dialog first = prompt();
        assertEquals("token等于null", ((PromptDialog) first).getContent());
        first.dismiss();
        MainActivity.token = "not-a-token";
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Waiting for a dialog other than the dismissed one keeps the first message from being
        // read twice.
        waitUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("token验证失败", ((PromptDialog) ShadowDialog.getLatestDialog()).getContent());
    }
}
