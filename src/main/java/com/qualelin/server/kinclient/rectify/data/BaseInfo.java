package com.qualelin.server.kinclient.rectify.data;

import java.util.List;

/**
 * The server's envelope of a paged list: {"code", "msg", "rows", "total"}.
 */
public class BaseInfo<T> {

    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
