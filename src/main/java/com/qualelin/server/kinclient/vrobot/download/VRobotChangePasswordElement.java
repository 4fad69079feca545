/*
 * Describes a password change request to the work-order host: setParams stores both passwords,
 * getParams hands them to the request as a map, and the reply body is ignored.
 */
package com.qualelin.server.kinclient.vrobot.download;

import com.android.volley.Request;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Vrobot密码修改: form POST of the old and the new password.
 */
public class VRobotChangePasswordElement extends BaseElement {

    private final String TAG = "VRobotChangePassword";

    private String mAction;
    private String mUrl;
    private String oldPassword;
    private String newPassword;

    public VRobotChangePasswordElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Call before the request is queued; without this call both keys are sent with null values.
     */
    public void setParams(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void clear() {

    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        // ConfigUtil is asked again on every call; mUrl only holds the latest result.
        mUrl = ConfigUtil.getRequestUrl("/admin/userHome/changePassword", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The old password goes first into the map, but HashMap keeps no order, so the server must
        // not depend on field order.
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        return params;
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
}
