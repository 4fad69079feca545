/*
 * Posts the id of a plan order together with the ids of the objects worked on, as the Gson form of
 * this element. InspectWorkSaveElement extends it and changes only getUrl, so both share this body
 * and the ignored answer.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;
import java.util.List;

/**
 * Saves which objects of a plan order have been worked.
 */
public class PlanWorkSaveElement extends BaseElement {

    /**
     * transient keeps these out of toJson, so the body carries id and itemIds; a subclass's action
     * still starts with "Action.PlanWorkSave".
     */
    private final transient String TAG = "PlanWorkSave";

    private transient String mAction;

    private String id;
    /**
     * Serialized as a JSON array of strings; a null list is left out, because Gson skips null
     * fields by default.
     */
    private List<String> itemIds;

    public PlanWorkSaveElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String id, List<String> itemIds) {
        this.id = id;
        this.itemIds = itemIds;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/planWo/savePlanWo", 3);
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
     * The JSON body: id, itemIds.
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
