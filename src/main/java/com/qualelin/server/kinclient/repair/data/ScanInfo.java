package com.qualelin.server.kinclient.repair.data;

import java.io.Serializable;

/**
 * A scanned code: the text the scanner decoded.
 */
public class ScanInfo implements Serializable {

    private String url;

    public ScanInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
