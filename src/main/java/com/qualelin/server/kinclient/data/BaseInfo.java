package com.qualelin.server.kinclient.data;

/**
 * The server's envelope: {"code", "msg", "data"}.
 */
public class BaseInfo<T> {

    private T data;

    public T getData() {
        return data;
    }
}
