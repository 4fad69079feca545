/*
 * Builds a GET request for the lobby's counts of one project and turns the JSON answer into a
 * DashboardInfo. setParams should run before the request is built, since getParams reads projectId
 * and otherwise sends null. Headers and URL come from ConfigUtil, and parseResponse unwraps the
 * data field of the BaseInfo envelope.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.dashboard.data.DashboardInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The lobby's counts of the user's work orders.
 */
public class DashboardElement extends BaseElement {

    private final String TAG = "Dashboard";

    private String mAction;

    private String projectId;

    public DashboardElement() {
        // Tags the request with the class tag and the creation time in milliseconds, giving
        // "Action.Dashboard" followed by the millisecond count, which getAction returns unchanged.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/analysis/indexAnalysis/appIndex", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        return params;
    }

    /**
     * The data of the answer; null when it cannot be read.
     */
    @Override
    public DashboardInfo parseResponse(String response) {
        try {
            // The anonymous TypeToken keeps the generic type BaseInfo<DashboardInfo> at runtime,
            // which a plain class literal would erase; Gson returns null for an empty answer,
            // hence the null check.
            BaseInfo<DashboardInfo> info = new Gson().fromJson(response, new TypeToken<BaseInfo<DashboardInfo>>() {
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
