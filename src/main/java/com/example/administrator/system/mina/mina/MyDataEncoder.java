/*
 * Passes each outgoing message straight to the output and flushes it. The message must already be
 * a packed IoBuffer, like the one sendMsg builds.
 */
package com.example.administrator.system.mina.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 定义编码器
 */

public class MyDataEncoder extends ProtocolEncoderAdapter {
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
        // Any other message type fails this cast with a ClassCastException.
        IoBuffer ioBuf = (IoBuffer) message;
        out.write(ioBuf);
        out.flush();
    }
}
