package com.qualelin.server.kinclient.rectify.data;

import java.io.Serializable;

/**
 * One content row sent with an inspection or a rectification (contentParam).
 */
public class SaveInspectContentInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
