/*
 * Reason codes sent as the body of an EV_TAPE_OUT message; HandlerEvent matches them and stores
 * one in connectionStatus.
 */
package com.example.administrator.system.mina.mina;

/**
 * 消息响应编码
 */

public class MessageCode {
    public static final String OK = "1000";
    public static final String TAPE_OUT = "1001";
    public static final String EMPTY_TOKEN = "1002";
    public static final String FAIL_TOKEN = "1003";
    public static final String OTHER_REASON = "1004";
}
