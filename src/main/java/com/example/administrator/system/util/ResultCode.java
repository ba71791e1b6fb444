/*
 * Generic bean for a server reply holding a code, a message and data of type T; the no-argument
 * constructor and setters let a JSON mapper fill it.
 */
package com.example.administrator.system.util;

/**
 * 服务器返回的结果：code 为 "0" 表示成功，data 为数据
 */
public class ResultCode<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
