package com.qualelin.server.kinclient.login.data;

/**
 * A login's token; tenant is set by the main host's login only.
 */
public class LoginInfo {

    private String access_token;
    private String tenant;

    public String getAccess_token() {
        return access_token;
    }

    public String getTenant() {
        return tenant;
    }
}
