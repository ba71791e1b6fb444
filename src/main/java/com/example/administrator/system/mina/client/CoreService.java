/*
 * Keeps one long connection to the message server alive from a started service. A heartbeat task
 * on the main looper runs right after onCreate and then every 30 seconds: with a live session it
 * sends a heartbeat, otherwise it starts a connect on a new thread. The MINA callbacks run on
 * MINA's own threads; they store the opened session here and in SessionManager, and post
 * heartbeats and message handling back to the main looper, so incoming messages reach HandlerEvent
 * on the UI thread. onDestroy stops the loop, closes the session and disposes the connector.
 */
package com.example.administrator.system.mina.client;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.mina.mina.HandlerEvent;
import com.example.administrator.system.mina.mina.MyCodecFactory;
import com.example.administrator.system.mina.mina.SessionManager;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * 长连接服务：连接消息服务器，定时发送心跳（带 token），把服务器的消息交给 HandlerEvent 在主线程处理
 */
public class CoreService extends Service {
    private static final String TAG = CoreService.class.getSimpleName();
    /**
     * 消息服务器端口的设置（Java 系统属性）；主机与 LinkHelper.SERVER 相同
     */
    public static final String PORT = "zhgd.mina.port";
    public static final int DEFAULT_PORT = 9123;
    /**
     * The same tick both sends heartbeats and retries a lost connection, so a reconnect can wait
     * up to 30 s.
     */
    private static final long HEARTBEAT_TIME = 30 * 1000;//心跳间隔

    private NioSocketConnector connector;
    private IoSession session;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // Right after start, or after sessionClosed cleared the field, the session is null and
            // this run calls connect instead of sending.
            if (session != null && session.isConnected()) {
                sendHeartbeat();
            } else {
                connect();
            }
            // Re-posts itself on every run, so the loop stops only when onDestroy removes the
            // handler's callbacks.
            handler.postDelayed(this, HEARTBEAT_TIME);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(10000);
        // The codec is added before any connect so every session uses it; messageReceived casts
        // the decoded message to IoBuffer, so the codec must hand IoBuffer objects up.
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MyCodecFactory()));
        connector.setHandler(new IoHandlerAdapter() {
            @Override
            public void sessionOpened(IoSession ioSession) {
                // Runs once a connect succeeds; the first heartbeat is posted to the main looper
                // at once instead of waiting for the next tick.
                session = ioSession;
                SessionManager.getInstance().setSession(ioSession);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendHeartbeat();
                    }
                });
            }

            @Override
            public void messageReceived(IoSession ioSession, final Object message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HandlerEvent.getInstance().handle((IoBuffer) message);
                        } catch (IOException e) {
                            Log.e(TAG, "消息处理失败", e);
                        }
                    }
                });
            }

            @Override
            public void sessionClosed(IoSession ioSession) {
                // Clears the field only when the closed session is the stored one, so a late close
                // of an older session cannot drop a newer one; the next tick then reconnects.
                if (session == ioSession) {
                    session = null;
                }
            }

            @Override
            public void exceptionCaught(IoSession ioSession, Throwable cause) {
                Log.e(TAG, "长连接异常", cause);
                // Closing on any error leads to sessionClosed, which clears the field so the next
                // tick reconnects.
                ioSession.closeNow();
            }
        });
        handler.post(heartbeat);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * 心跳：消息体为当前 token
     */
    private void sendHeartbeat() {
        if (MainActivity.token != null && session != null && session.isConnected()) {
            HandlerEvent.sendMsg();
        }
    }

    private void connect() {
        // The host is the server property with any ':port' part dropped, and the port comes from
        // its own property: "server.example:8080" with no port property connects to
        // server.example:9123.
        final String server = System.getProperty(LinkHelper.SERVER, "server.example");
        final String host = server.contains(":") ? server.substring(0, server.indexOf(':')) : server;
        final int port = Integer.getInteger(PORT, DEFAULT_PORT);
        // 解析主机名会阻塞，放在子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (connector != null && !connector.isDisposed()) {
                        // The result arrives through the returned future and, on success,
                        // sessionOpened; the catch covers only errors thrown while starting the
                        // attempt. The isDisposed check keeps a thread started before onDestroy
                        // from connecting afterwards.
                        connector.connect(new InetSocketAddress(host, port));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "连接消息服务器失败", e);
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (session != null) {
            session.closeNow();
        }
        connector.dispose();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
