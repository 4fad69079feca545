package com.qualelin.server.kinclient.utils;

/**
 * An EventBus event; type 4: a work order changed (accepted or operated).
 */
public class EventUtil {

    private final int type;

    public EventUtil(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
