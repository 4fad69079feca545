/*
 * Builds one GET request for the incident types of a category. setParams stores the category,
 * getParams sends it as the "incidentType" query value, and parseResponse unwraps the list from
 * the server's BaseInfo envelope. The URL and headers come from ConfigUtil on each call.
 */
package com.qualelin.server.kinclient.repair.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.repair.data.IncidentTypeInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the incident types of a category ("repair", "cmplain").
 */
public class IncidentTypeElement extends BaseElement {

    private final String TAG = "IncidentType";

    private String mAction;
    private String mUrl;
    private String incidentType;

    public IncidentTypeElement() {
        // Each instance gets its own action string from the current millisecond, unless two are
        // created in the same millisecond.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String incidentType) {
        this.incidentType = incidentType;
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
        mUrl = ConfigUtil.getRequestUrl("/wo/woService/getIncidentClassify", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Put even when setParams was never called, so the map can carry a null value.
        params.put("incidentType", incidentType);
        return params;
    }

    /**
     * The data list of the envelope; null on a parse error.
     */
    @Override
    public List<IncidentTypeInfo> parseResponse(String result) {
        try {
            // The TypeToken carries the full generic type, since a plain class literal would lose
            // the element type and Gson would build untyped maps instead of IncidentTypeInfo
            // objects.
            BaseInfo<List<IncidentTypeInfo>> info = new Gson().fromJson(result, new TypeToken<BaseInfo<List<IncidentTypeInfo>>>() {
            }.getType());
            // Gson returns null for an empty body, which gives null here instead of throwing.
            return info == null ? null : info.getData();
        } catch (Exception e) {
            // Any failure, such as malformed JSON, is printed and ends in the null below, so
            // callers see null for both a parse error and an empty response.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getAction() {
        return mAction;
    }
}
