/*
 * Describes a POST that changes the status of a work-relation invitation. setParams stores the
 * invitation id and the new status, toString serializes the instance with Gson, and getParams
 * returns null, so no form parameters are sent.
 */
package com.qualelin.server.kinclient.relationship.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * 修改邀请: accepts ("1") or declines ("2") a work-relation invitation.
 */
public class UpdateWorkRelationElement extends BaseElement {

    /**
     * transient keeps TAG and mAction out of Gson's output, so toJson(this) holds only id and
     * status.
     */
    private final transient String TAG = "UpdateWorkRelation";

    private transient String mAction;

    private String id;
    private String status;

    public UpdateWorkRelationElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Gson leaves out null fields by default, so an unset id or status is missing from the JSON
     * rather than written as null.
     */
    public void setParams(String id, String status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/admin/userHome/updateWorkRelationStatus", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    /**
     * The JSON body: id, status.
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
