/*
 * Fetches the logged-in user's totals with a GET that has no parameters, and parses the envelope's
 * data into a WoCompleteCountInfo. There is no setParams, because the request needs nothing beyond
 * the headers from ConfigUtil.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.workorder.data.WoCompleteCountInfo;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * 工单完成达标数: the counts of the logged-in user (the token names the user).
 */
public class WoCompleteCountElement extends BaseElement {

    private final String TAG = "WoCompleteCount";

    private String mAction;
    /**
     * Holds the last URL built by getUrl; nothing else in this class reads it.
     */
    private String mUrl;

    public WoCompleteCountElement() {
        // The action tag is the class tag plus the creation time in milliseconds.
        mAction = "Action." + TAG + System.currentTimeMillis();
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
        return Request.Method.GET;
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call rather than once in the constructor.
        mUrl = ConfigUtil.getRequestUrl("/wo/orderEngine/getWoSumByUserId", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        // null means no query parameters are sent.
        return null;
    }

    @Override
    public WoCompleteCountInfo parseResponse(String result) {
        try {
            // TypeToken keeps the generic envelope type; a null or unreadable answer yields null.
            BaseInfo<WoCompleteCountInfo> info = new Gson().fromJson(result, new TypeToken<BaseInfo<WoCompleteCountInfo>>() {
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
}
