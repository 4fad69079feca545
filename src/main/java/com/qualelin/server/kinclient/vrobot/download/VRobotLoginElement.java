/*
 * Describes the token request to the work-order host. One or both setParams overloads fill the
 * fields, getParams always sends all six keys with grant_type fixed to password, and parseResponse
 * maps the whole body to LoginInfo.
 */
package com.qualelin.server.kinclient.vrobot.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.login.data.LoginInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in to the work-order host with username and password, or with a stored certificate.
 */
public class VRobotLoginElement extends BaseElement {

    private final String TAG = "VRobotLogin";

    private String mAction;
    private String mUrl;
    private String username;
    private String password;
    private String type;
    private String certificate;
    private String deviceId;

    public VRobotLoginElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * The certificate login: type "1", the certificate and this device's id. They stay for the
     * setParams(username, pwd) call that follows.
     */
    public void setParams(String type, String certificate, String deviceId) {
        this.type = type;
        this.certificate = certificate;
        this.deviceId = deviceId;
    }

    /**
     * Sets only the credentials; type, certificate and deviceId keep whatever the three-argument
     * call left, or stay null if that call was never made.
     */
    public void setParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void clear() {

    }

    @Override
    public Map<String, String> getHeaders() {
        // This element passes 20 to the header helper, while the other elements in this package
        // pass 30.
        return ConfigUtil.getRequestHeaders(20);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/auth/oauth/token", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", password);
        // grant_type is password for both ways of logging in; the certificate login is told apart
        // only by type and certificate.
        params.put("grant_type", "password");
        params.put("type", type);
        params.put("certificate", certificate);
        params.put("deviceId", deviceId);
        return params;
    }

    /**
     * The OAuth token body; null on a parse error.
     */
    @Override
    public LoginInfo parseResponse(String result) {
        try {
            // Unlike the other elements, the body is mapped directly with no BaseInfo envelope; a
            // null or empty body gives null.
            return new Gson().fromJson(result, LoginInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getAction() {
        return mAction;
    }
}
