package com.qualelin.server.kinclient.data;

import java.io.Serializable;

/**
 * An image of a record: {"url"}.
 */
public class ImageInfo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
