/*
 * Describes a POST to the change-password endpoint with no params map. setParams stores both
 * passwords, and toString turns them into a JSON object through the inner ParamInfo. parseResponse
 * returns null whatever comes back.
 */
package com.qualelin.server.kinclient.personal.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * 修改密码 on the main host (the housekeeper's second login): JSON POST of both passwords.
 */
public class ChangePasswordElement extends BaseElement {

    private final String TAG = "ChangePassword";

    private String mAction;
    private String mUrl;
    private String oldPassword;
    private String newPassword;

    public ChangePasswordElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Must run before the request reads toString; each call replaces both values.
     */
    public void setParams(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public String toString() {
        ParamInfo info = new ParamInfo();
        info.oldPassword = oldPassword;
        info.newPassword = newPassword;
        try {
            // With oldPassword "a" and newPassword "b" this yields
            // {"oldPassword":"a","newPassword":"b"}; Gson leaves out any field that is still null.
            return new Gson().toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(3);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/app/serverUser/changePassword", 2);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    /**
     * The body is not read; a success status is the answer.
     */
    @Override
    public Object parseResponse(String result) {
        return null;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    /**
     * Gson writes the public fields under these names, so renaming one changes the JSON key sent.
     */
    class ParamInfo {
        public String oldPassword;
        public String newPassword;
    }
}
