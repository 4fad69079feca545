/*
 * Fetches one work order's detail with a GET and parses the envelope's data into an
 * IncidentDetailInfo. setParams stores the id and two flags, which go out as query parameters.
 * isPlan also decides in parseResponse whether the parsed data is stored through UserCacheUtil
 * under the id. GoodsOrderDetailElement uses the same endpoint with only the id.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a work order's detail; a plan order's detail is also kept for offline use.
 */
public class WorkOrderDetailElement extends BaseElement {

    private final String TAG = "WorkOrderDetail";

    private String mAction;

    private String id;
    /**
     * Sent to the server and also read in parseResponse, so it must match the order that was
     * requested; it is set through setParams before the request.
     */
    private boolean isPlan;
    private boolean isInspect;

    public WorkOrderDetailElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String id, boolean isPlan, boolean isInspect) {
        this.id = id;
        this.isPlan = isPlan;
        this.isInspect = isInspect;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/orderEngine/getWoDetailByService", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The booleans go in as Boolean objects, for example isPlan=true and isInspect=false.
        params.put("isPlan", isPlan);
        params.put("isInspect", isInspect);
        return params;
    }

    /**
     * The data of the answer; null when it cannot be read.
     */
    @Override
    public IncidentDetailInfo parseResponse(String response) {
        try {
            BaseInfo<IncidentDetailInfo> info = new Gson().fromJson(response, new TypeToken<BaseInfo<IncidentDetailInfo>>() {
            }.getType());
            if (info == null) {
                return null;
            }
            // The cache write happens before the data is returned; if it throws, the catch below
            // turns the whole result into null.
            if (isPlan) {
                UserCacheUtil.putWorkDetail(id, info.getData());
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

    @Override
    public void clear() {

    }
}
