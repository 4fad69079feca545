/*
 * Posts a work order id with a new description as the Gson form of this element, and ignores the
 * answer. setParams fills both fields before sending.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * Changes a work order's description.
 */
public class WoUpdateElement extends BaseElement {

    /**
     * transient keeps TAG and mAction out of the serialized body.
     */
    private final transient String TAG = "WoUpdate";

    private transient String mAction;

    private String id;
    /**
     * A null description is left out of the JSON rather than sent as null, since Gson skips null
     * fields by default.
     */
    private String description;

    public WoUpdateElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String id, String description) {
        this.id = id;
        this.description = description;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/woService/doUpdateWo", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        // null, because the data goes in the JSON body rather than in form parameters.
        return null;
    }

    /**
     * The JSON body: id, description.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * The answer is not read; a 2xx is success.
     */
    @Override
    public Object parseResponse(String response) {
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
