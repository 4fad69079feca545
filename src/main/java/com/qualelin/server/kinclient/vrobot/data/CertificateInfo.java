package com.qualelin.server.kinclient.vrobot.data;

/**
 * A login certificate for this device and the time it expires.
 */
public class CertificateInfo {

    private String certificate;
    private String expireTime;

    public String getCertificate() {
        return certificate;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
