/*
 * Describes a GET request to the space service for all houses of a project, parsed into a list of
 * SpaceTreeInfo nodes. setParams stores the project id, and getParams wraps it in a fresh map on
 * each call. parseResponse returns the envelope's data, or null when parsing fails.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.rectify.data.SpaceTreeInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取空间树形结构
 */
public class SpaceTreeElement extends BaseElement {
    private final String TAG = "SpaceTree";

    private String mAction;

    private String mUrl;

    private String projectId;   // 项目ID

    public SpaceTreeElement() {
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
        mUrl = ConfigUtil.getRequestUrl("/admin/space/getAllHouseList", 3);
        return mUrl;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {

    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on every call, so changes a caller makes to one returned map do not
        // carry into later requests.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        return params;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public List<SpaceTreeInfo> parseResponse(String response) {
        try {
            BaseInfo<List<SpaceTreeInfo>> info = new Gson().fromJson(response, new TypeToken<BaseInfo<List<SpaceTreeInfo>>>() {
            }.getType());
            // An empty answer or one without data also yields null, the same as malformed JSON.
            return info != null ? info.getData() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
