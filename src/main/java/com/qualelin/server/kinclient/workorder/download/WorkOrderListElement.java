/*
 * Fetches one page of the user's work orders with a GET, filtered by project, status and type, and
 * returns the page's rows as WorkOrderInfo. SaloonListElement and WoAftermarketListElement extend
 * it and override only getUrl, so they share these parameters and the row parsing.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.rectify.data.BaseInfo;
import com.qualelin.server.kinclient.workorder.data.WorkOrderInfo;
import com.juize.tools.volley.BaseElement;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * One page of the user's work orders of a status ("99": all) and type ("": all).
 */
public class WorkOrderListElement extends BaseElement {

    /**
     * Subclasses inherit this tag, so their actions also start with "Action.WorkOrderList".
     */
    private final String TAG = "WorkOrderList";

    private String mAction;

    private String projectId;
    private String woStatus;
    private String woType;
    private int page;
    private int limit;

    public WorkOrderListElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * page and limit are passed as given with no bounds check; for example, page=2 and limit=20 go
     * out as page=2&limit=20.
     */
    public void setParams(String projectId, String woStatus, String woType, int page, int limit) {
        this.projectId = projectId;
        this.woStatus = woStatus;
        this.woType = woType;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/orderEngine/selectMyWoList", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("woStatus", woStatus);
        params.put("woType", woType);
        params.put("page", page);
        params.put("limit", limit);
        return params;
    }

    /**
     * The rows of the page; null when the answer cannot be read.
     */
    @Override
    public List<WorkOrderInfo> parseResponse(String response) {
        try {
            BaseInfo<WorkOrderInfo> info = new Gson().fromJson(response, new TypeToken<BaseInfo<WorkOrderInfo>>() {
            }.getType());
            // Returns the envelope's rows rather than a data field; a null envelope or a parse
            // failure gives null.
            return info == null ? null : info.getRows();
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
