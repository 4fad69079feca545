/*
 * Describes a GET request for the projects assigned to the current user and turns its JSON reply
 * into a list of ProjectInfo. Its getters supply the headers, method, URL and empty parameter map
 * of the request. parseResponse unwraps the data field of the BaseInfo envelope, and getAction
 * returns a tag fixed when the element is built.
 */
package com.qualelin.server.kinclient.project.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.project.data.ProjectInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The projects the user is assigned to.
 */
public class UserProjectElement extends BaseElement {

    private final String TAG = "UserProject";

    private String mAction;
    private String mUrl;

    public UserProjectElement() {
        // The millisecond timestamp makes the action differ between instances built at different
        // times, for example "Action.UserProject" followed by the current millis.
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
        // The URL is rebuilt on every call and kept in mUrl.
        mUrl = ConfigUtil.getRequestUrl("/admin/userHome/app/getProjectId", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        // The endpoint takes no query parameters, so an empty map is returned rather than null.
        Map<String, Object> params = new HashMap<String, Object>();

        return params;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public List<ProjectInfo> parseResponse(String result) {
        try {
            // The anonymous TypeToken subclass keeps the generic type BaseInfo<List<ProjectInfo>>,
            // which a plain class literal would lose to erasure.
            BaseInfo<List<ProjectInfo>> info = new Gson().fromJson(result, new TypeToken<BaseInfo<List<ProjectInfo>>>() {
            }.getType());
            // Gson returns null for empty input, which is passed on as null.
            if (info == null) {
                return null;
            }
            return info.getData();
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
