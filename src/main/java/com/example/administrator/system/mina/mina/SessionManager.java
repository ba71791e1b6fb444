/*
 * Lazily created singleton holding the current long-connection session; CoreService stores it when
 * a session opens, and writeToServer sends through it only while it is connected, dropping
 * messages otherwise.
 */
package com.example.administrator.system.mina.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

/**
 * 保存与服务器的长连接会话
 */
public class SessionManager {

    private static SessionManager instance;
    private IoSession mSession;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setSession(IoSession session) {
        this.mSession = session;
    }

    /** 把已打包的消息写给服务器；没有连接时不发送 */
    public void writeToServer(IoBuffer msg) {
        if (mSession != null && mSession.isConnected()) {
            mSession.write(msg);
        }
    }

    public void closeSession() {
        if (mSession != null) {
            // closeOnFlush lets queued writes go out before the connection closes.
            mSession.closeOnFlush();
        }
        mSession = null;
    }
}
