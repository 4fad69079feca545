/*
 * Builds a GET request for rectification statistics, using the same filters as the list request
 * but without paging. setParams stores the filters, and getParams copies them into a fresh map.
 * parseResponse maps the whole response onto RectifyStatInfo.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.rectify.data.RectifyStatInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取整改统计
 */
public class RectifyStatElement extends BaseElement {
    private final String TAG = "RectifyStat";

    private String mAction;

    private String mUrl;

    private String projectId;   // 项目ID

    private String threeClassifyId;   // 三级子分类ID

    private String houseId;

    private String isCheck;   // 是否复查

    private String responsibleId;   // 整改人

    private String rectifyStatus;   // 整改状态

    public RectifyStatElement() {
        // getAction returns this value, fixed at construction from TAG and the time in
        // milliseconds.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String projectId,
                          String threeClassifyId,
                          String houseId,
                          String responsibleId,
                          String isCheck,
                          String rectifyStatus) {
        this.projectId = projectId;
        this.threeClassifyId = threeClassifyId;
        this.houseId = houseId;
        this.responsibleId = responsibleId;
        this.isCheck = isCheck;
        this.rectifyStatus = rectifyStatus;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/wo/bizRectifyEntering/getAppRectifyStat", 3);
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
        // Unset filters are put in as null values, and unlike the list request there are no page,
        // limit or source keys.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("threeClassifyId", threeClassifyId);
        params.put("houseId", houseId);
        params.put("responsibleId", responsibleId);
        params.put("isCheck", isCheck);
        params.put("rectifyStatus", rectifyStatus);
        return params;
    }

    @Override
    public RectifyStatInfo parseResponse(String response) {
        try {
            Gson gson = new Gson();

            // The JSON is mapped straight onto RectifyStatInfo with no BaseInfo envelope, and an
            // empty response string yields null.
            return gson.fromJson(response, RectifyStatInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parse errors are caught and printed, and the caller gets null, just as for an empty
        // response.
        return null;
    }
}
