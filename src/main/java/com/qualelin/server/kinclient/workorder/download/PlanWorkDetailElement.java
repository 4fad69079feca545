/*
 * Loads the objects of one plan order by id with a GET and parses the envelope's data into a list
 * of PlanWorkInfo. InspectWorkDetailElement extends it and overrides only getUrl, so it reuses
 * these headers, the id parameter and the list parsing for inspection orders.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.juize.tools.volley.BaseElement;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * The objects of a plan order.
 */
public class PlanWorkDetailElement extends BaseElement {

    /**
     * TAG and mAction are private and set here, so a subclass such as InspectWorkDetailElement
     * still gets an action starting with "Action.PlanWorkDetail".
     */
    private final String TAG = "PlanWorkDetail";

    private String mAction;

    private String id;

    public PlanWorkDetailElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/planWo/getPlanWoContentById", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // The id set by setParams is the only query parameter.
        params.put("id", id);
        return params;
    }

    /**
     * The data of the answer; null when it cannot be read.
     */
    @Override
    public List<IncidentDetailInfo.PlanWorkInfo> parseResponse(String response) {
        try {
            // The TypeToken carries the nested generic List<PlanWorkInfo> inside BaseInfo, so Gson
            // builds PlanWorkInfo elements rather than untyped maps.
            BaseInfo<List<IncidentDetailInfo.PlanWorkInfo>> info = new Gson().fromJson(response, new TypeToken<BaseInfo<List<IncidentDetailInfo.PlanWorkInfo>>>() {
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

    @Override
    public void clear() {

    }
}
