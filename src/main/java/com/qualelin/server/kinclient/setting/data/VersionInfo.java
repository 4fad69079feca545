package com.qualelin.server.kinclient.setting.data;

/**
 * A newer version of the app and where its APK is.
 */
public class VersionInfo {

    private String versionName;
    private String url;

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
