/*
 * Mutable holder for a message header: body length and event number.
 */
package com.example.administrator.system.mina.mina.domain;

/**
 * 消息头：消息体长度（int）与事件号（short）
 */
public class MinaMsgHead {
    public int bodyLen;
    public short event;

    public MinaMsgHead() {
    }
}
