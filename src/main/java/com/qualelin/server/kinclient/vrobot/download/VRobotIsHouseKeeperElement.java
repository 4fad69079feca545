/*
 * Describes a GET asking whether the current user is a housekeeper in one project: setParams
 * supplies the project id, and parseResponse returns the envelope's data as a plain string instead
 * of mapping it to a class.
 */
package com.qualelin.server.kinclient.vrobot.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the user is a housekeeper in the project: "1" for yes.
 */
public class VRobotIsHouseKeeperElement extends BaseElement {

    private final String TAG = "VRobotIsHouseKeeper";

    private String mAction;
    private String mUrl;
    private String projectId;

    public VRobotIsHouseKeeperElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Call before queuing; an unset project id is sent as a null value under projectId.
     */
    public void setParams(String projectId) {
        this.projectId = projectId;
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
        mUrl = ConfigUtil.getRequestUrl("/admin/housekeeper/isHouseKeeper", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("projectId", projectId);
        return params;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public String parseResponse(String result) {
        try {
            // The type token keeps the generic argument at runtime, so Gson reads data as a
            // String; a JSON number there becomes its text, for example 1 becomes "1".
            BaseInfo<String> info = new Gson().fromJson(result, new TypeToken<BaseInfo<String>>() {
            }.getType());
            // Gson gives null for an empty body, and that case returns before getData is called.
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
