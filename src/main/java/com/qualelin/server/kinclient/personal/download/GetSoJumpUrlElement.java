/*
 * Describes a GET with no parameters to the survey-URL endpoint. parseResponse returns the data
 * string from the BaseInfo envelope, or null when the body parses to null or throws. Apart from
 * the tag and the path, its code is the same as GetProjectIdElement's.
 */
package com.qualelin.server.kinclient.personal.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * 问卷星: the survey URL of the logged-in user.
 */
public class GetSoJumpUrlElement extends BaseElement {

    private final String TAG = "GetSoJumpUrl";

    private String mAction;
    private String mUrl;

    /**
     * The action joins "Action.", the tag and the creation time in milliseconds, so instances made
     * at different times get different actions.
     */
    public GetSoJumpUrlElement() {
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
        mUrl = ConfigUtil.getRequestUrl("/admin/wjx/url", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public String parseResponse(String result) {
        try {
            // A data value that is an object rather than a string makes Gson throw, which lands in
            // the catch and returns null.
            BaseInfo<String> info = new Gson().fromJson(result, new TypeToken<BaseInfo<String>>() {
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
