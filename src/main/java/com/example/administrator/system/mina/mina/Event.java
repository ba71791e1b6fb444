/*
 * Short codes carried in the two-byte event field of each message head; HandlerEvent switches on
 * them, and sendMsg sends EV_C_S_TEST.
 */
package com.example.administrator.system.mina.mina;

/**
 * 消息事件类型
 */

public class Event {

    public static final short EV_OK = 0;//对客户端连接成功进行响应
    public static final short EV_C_S_TEST = 1;//客户端心跳消息事件
    public static final short EV_S_C_TEST = 2;//服务器心跳响应消息事件
    public static final short EV_TAPE_OUT = 3;//服务器通知客户端应该重新登录
    public static final short EV_OA_NOTIFY = 4;//消息更新通知

}
