/*
 * Supplies MINA's codec filter with one encoder and one decoder, both created in the constructor.
 * Every session receives these same two instances, so neither one may keep per-session state in
 * its fields.
 */
package com.example.administrator.system.mina.mina;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * 编码解码工厂
 */

public class MyCodecFactory implements ProtocolCodecFactory {
    private MyDataEncoder encoder;
    private MyDataDecoder decoder;

    public MyCodecFactory()
    {
        // 实例化编码器
        encoder = new MyDataEncoder();
        // 实例化解码器
        decoder = new MyDataDecoder();
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return decoder;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return encoder;
    }
}
