/*
 * Describes a GET request to getIsRectifyRecord that sends a third-level classification id and a
 * house id and unwraps a single record id, as a string, from the envelope. setParams must set both
 * ids before the request is queued, because getParams reads the two fields as they stand when it
 * is called.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取巡查记录: the id of the last record of a classification and house
 */
public class InspectRecordElement extends BaseElement {
    private final String TAG = "InspectRecord";

    private String mAction;

    private String mUrl;

    private String threeClassifyId;   // 三级子分类ID

    private String houseId;

    public InspectRecordElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Both values are stored as given; a null argument ends up as a null value in the map
     * getParams returns.
     */
    public void setParams(String threeClassifyId, String houseId) {
        this.threeClassifyId = threeClassifyId;
        this.houseId = houseId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/wo/bizRectifyEntering/getIsRectifyRecord", 3);
        return mUrl;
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
        return Request.Method.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("threeClassifyId", threeClassifyId);
        params.put("houseId", houseId);
        return params;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public String parseResponse(String response) {
        try {
            BaseInfo<String> info = new Gson().fromJson(response, new TypeToken<BaseInfo<String>>() {
            }.getType());
            // A null result covers a failed parse, an empty body (Gson returns null for it) and an
            // envelope without data, so callers cannot tell these apart.
            return info != null ? info.getData() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
