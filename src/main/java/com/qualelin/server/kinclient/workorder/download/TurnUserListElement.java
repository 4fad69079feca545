/*
 * Fetches with a GET the users a given work order can be handed to, parsed from the envelope's
 * data into a list of UserInfo. setParams supplies the woId query parameter before the request is
 * built.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.juize.tools.volley.BaseElement;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * The users a work order can be assigned or turned to.
 */
public class TurnUserListElement extends BaseElement {

    private final String TAG = "TurnUserList";

    private String mAction;

    private String woId;

    public TurnUserListElement() {
        // The action combines the class tag with the creation time in milliseconds, and getAction
        // returns it as is.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String woId) {
        this.woId = woId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/orderEngine/getAssignUserList", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Unlike the detail elements, the key here is woId, not id.
        params.put("woId", woId);
        return params;
    }

    /**
     * The data of the answer; null when it cannot be read.
     */
    @Override
    public List<UserInfo> parseResponse(String response) {
        try {
            // TypeToken keeps List<UserInfo> intact for Gson. An empty answer and an unreadable
            // one both give null, the latter after its stack trace is printed.
            BaseInfo<List<UserInfo>> info = new Gson().fromJson(response, new TypeToken<BaseInfo<List<UserInfo>>>() {
            }.getType());
            return info == null ? null : info.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {

    }
}
