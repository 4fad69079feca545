package com.qualelin.server.kinclient.data;

/**
 * The server's envelope: {"code", "msg", "data"}.
 */
public class BaseInfo<T> {

    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
