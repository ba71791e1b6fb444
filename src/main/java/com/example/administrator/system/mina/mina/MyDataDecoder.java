package com.example.administrator.system.mina.mina;

import android.util.Log;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * 定义解码器
 */
public class MyDataDecoder extends CumulativeProtocolDecoder {
    /**
     * Returning true makes the base class call again on the remaining bytes; false keeps unread
     * bytes until more data arrives.
     */
    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
    {
        boolean decode = false;
        // 可读数据不足4个字节时返回false，等待更多数据
        if (in.remaining() < 4) {
            return decode;
        }

        if (in.remaining() > 1) {
            // 记录包头开始位置
            in.mark();
            //获取传过来的数据有消息头和消息体的长度
            int url = in.getInt();
            //当前一次读到的数据小于包定义的数据长度，代表是后续一次读取结束包。
            if (url + 2 > in.remaining()) {
                //读取后续包的时候，继续充原来头开始
                in.reset();
                //继续等待下一次数据到来。
            } else {
                //当前一次就读取完整包
                //充原来头开始
                in.reset();
                int limit = url + 6;
                // Only this message, its 6-byte head and url body bytes, is copied out. The bytes
                // of a following message stay for the next call.
                byte[] dst = new byte[limit];
                in.get(dst, 0, dst.length);
                //复制读取到所有包
                IoBuffer ioBuffer = IoBuffer.allocate(limit);
                ioBuffer.put(dst);
                ioBuffer.flip();
                out.write(ioBuffer);
                Log.e("出现粘包", in.remaining() + "   " + (in.remaining() > 0));
                //判断当前一次性读取过来是否出现粘包状况？
                decode = !(in.remaining() <= 0);
            }
        }
        return decode;
    }
}
