package com.qualelin.push;

/**
 * Push messages.
 */
public class ParserPushData {

    /**
     * One push message.
     */
    public static class PushInfo {
    }
}
