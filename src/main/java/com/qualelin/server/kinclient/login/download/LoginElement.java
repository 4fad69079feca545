/*
 * Describes the token request that logs a user in. setParams stores the credentials, and getParams
 * sends them with grant_type "password", the OAuth 2 password grant. parseResponse reads the body
 * straight into LoginInfo, with no BaseInfo envelope to unwrap, unlike the other elements here.
 */
package com.qualelin.server.kinclient.login.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.login.data.LoginInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in to the main host (a housekeeper's second login); the answer carries the tenant.
 */
public class LoginElement extends BaseElement {

    private final String TAG = "Login";

    private String mAction;
    private String mUrl;
    private String username;
    private String password;

    public LoginElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Must run before the request is queued, or both credentials go out as null.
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
        return ConfigUtil.getRequestHeaders(2);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/app/oauth/token", 1);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", password);
        params.put("grant_type", "password");
        return params;
    }

    /**
     * The OAuth token body; null on a parse error.
     */
    @Override
    public LoginInfo parseResponse(String result) {
        try {
            // If the JSON keys do not match, Gson leaves access_token and tenant null instead of
            // failing, so callers need to check the token.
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
