/*
 * Sends a building id as a GET parameter and parses the reply's data field as a list of UnitInfo.
 * setParams(buildId) must be called before the request is queued, because getParams copies the
 * current field into a new map every call. A null result stands for either a failed parse or an
 * envelope with no data.
 */
package com.qualelin.server.kinclient.repair.house.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the units of a building.
 */
public class GetUnitListElement extends BaseElement {

    private final String TAG = "GetUnitList";

    private String mAction;
    private String mUrl;
    /**
     * Null until setParams runs; the request then carries buildId mapped to null.
     */
    private String buildId;

    public GetUnitListElement() {
        // Different creation milliseconds give different action strings for getAction.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String buildId) {
        this.buildId = buildId;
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
        mUrl = ConfigUtil.getRequestUrl("/admin/spatial/getUnitInfoListByBuildId", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("buildId", buildId);
        return params;
    }

    /**
     * The data list of the envelope; null on a parse error.
     */
    @Override
    public List<BuildInfo.UnitInfo> parseResponse(String result) {
        try {
            // Each UnitInfo's floorInfoVos is filled only if the reply nests floors; otherwise it
            // stays null.
            BaseInfo<List<BuildInfo.UnitInfo>> info = new Gson().fromJson(result, new TypeToken<BaseInfo<List<BuildInfo.UnitInfo>>>() {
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
}
