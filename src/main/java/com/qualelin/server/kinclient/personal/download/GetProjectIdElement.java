/*
 * Describes a GET with no parameters to the project-id endpoint and unwraps the string in the data
 * field of the BaseInfo envelope. A null return covers both a body that parses to null and a parse
 * exception.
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
 * Fetches the project id of the logged-in user.
 */
public class GetProjectIdElement extends BaseElement {

    private final String TAG = "GetProjectId";

    private String mAction;
    private String mUrl;

    public GetProjectIdElement() {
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
        mUrl = ConfigUtil.getRequestUrl("/app/serverUser/getProjectId", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returning null means the request carries no params map.
        return null;
    }

    @Override
    public String parseResponse(String result) {
        try {
            // The TypeToken keeps the String argument of BaseInfo, so data is read as a String.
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
