/*
 * Builds one POST request that creates a work order. setParams fills a ParamInfo, toString turns
 * it into the JSON body, and getUrl and getHeaders get the endpoint and headers from ConfigUtil.
 * setParams must run before the request is sent; otherwise every field stays null and Gson, which
 * skips nulls by default, sends an empty object.
 */
package com.qualelin.server.kinclient.repair.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * Creates a repair request (a work order) in the current project with its type, address and
 * description.
 */
public class CreateIncidentElement extends BaseElement {
    private final String TAG = "CreateIncident";

    private String mAction;
    private String mUrl;
    private ParamInfo info = new ParamInfo();

    public CreateIncidentElement() {
        // The millisecond timestamp makes the action string differ between instances, except for
        // two created within the same millisecond.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String incidentType, String classifyCode, String houseId, String address,
                          String description) {
        // The project id is read when setParams runs, not when the request is sent, so a later
        // project change does not reach an element already set up.
        info.projectId = CacheUtil.getProjectId();
        info.incidentType = incidentType;
        info.classifyCode = classifyCode;
        info.houseId = houseId;
        info.address = address;
        info.description = description;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call and cached in mUrl, so a change in ConfigUtil between calls is
        // picked up.
        mUrl = ConfigUtil.getRequestUrl("/wo/woService/createWo", 3);
        return mUrl;
    }

    /**
     * The JSON body.
     */
    @Override
    public String toString() {
        // A new Gson serializes ParamInfo's public fields by name, e.g.
        // {"projectId":"p1","incidentType":"repair",...}.
        return new Gson().toJson(info);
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
        return Request.Method.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        // No form parameters; the whole payload travels in the JSON body from toString.
        return null;
    }

    /**
     * Always null; success is the answer itself.
     */
    @Override
    public Object parseResponse(String response) {
        return null;
    }

    /**
     * Field names here become the JSON keys, so renaming one changes the request body.
     */
    class ParamInfo {
        public String projectId;
        public String incidentType;
        public String classifyCode;
        public String houseId;
        public String address;
        public String description;
    }
}
