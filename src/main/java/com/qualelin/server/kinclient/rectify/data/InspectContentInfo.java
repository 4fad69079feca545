package com.qualelin.server.kinclient.rectify.data;

/**
 * One content or result row of a record's detail (contentVo, resultVo).
 */
public class InspectContentInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
