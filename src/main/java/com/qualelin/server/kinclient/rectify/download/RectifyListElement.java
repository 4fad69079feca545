/*
 * Builds a GET request for a page of rectification records, filtered by project, classification,
 * house, responsible person, recheck flag and status. setParams stores the filters and paging
 * values, and the boolean overload switches source between paged and unpaged. getParams puts
 * everything into a fresh map. parseResponse unwraps the rows of a BaseInfo envelope into a list
 * of RectifyInfo.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.rectify.data.BaseInfo;
import com.qualelin.server.kinclient.rectify.data.RectifyInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取整改列表
 */
public class RectifyListElement extends BaseElement {
    private final String TAG = "RectifyList";

    private String mAction;

    private String mUrl;

    private String projectId;   // 项目ID

    private String threeClassifyId;   // 三级子分类ID

    private String houseId;

    private String isCheck;   // 是否复查

    private String responsibleId;   // 整改人

    private String rectifyStatus;   // 整改状态

    /**
     * Stays "1" unless the boolean setParams is called with true.
     */
    private String source = "1";   // 来源 1 分页

    /**
     * page and limit start at 0 and are sent as 0 if the long setParams overload is never called.
     */
    private int page;   // 页数

    private int limit;   // 分页大小

    public RectifyListElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String projectId,
                          String threeClassifyId,
                          String houseId,
                          String responsibleId,
                          String isCheck,
                          String rectifyStatus,
                          int page,
                          int limit) {
        this.projectId = projectId;
        this.threeClassifyId = threeClassifyId;
        this.houseId = houseId;
        this.responsibleId = responsibleId;
        this.isCheck = isCheck;
        this.rectifyStatus = rectifyStatus;
        this.page = page;
        this.limit = limit;
    }

    // @param unpaged true 不分页 否则 分页
    public void setParams(boolean unpaged) {
        // Writes only source, which the other overload never touches, so the two can be called in
        // either order without losing a setting.
        this.source = unpaged ? "0" : "1";
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/wo/bizRectifyEntering/getAppRectifyList", 3);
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
        // A new map is built on each call. String filters that were never set go in as null
        // entries, while page and limit go in as boxed Integers.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("threeClassifyId", threeClassifyId);
        params.put("houseId", houseId);
        params.put("responsibleId", responsibleId);
        params.put("isCheck", isCheck);
        params.put("rectifyStatus", rectifyStatus);
        params.put("limit", limit);
        params.put("page", page);
        params.put("source", source);
        return params;
    }

    @Override
    public List<RectifyInfo> parseResponse(String response) {
        try {
            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the generic type BaseInfo<RectifyInfo> at
            // runtime, which a plain class literal would lose, so Gson builds RectifyInfo rows
            // rather than generic maps.
            BaseInfo<RectifyInfo> info = gson.fromJson(response, new TypeToken<BaseInfo<RectifyInfo>>() {
            }.getType());

            // Gson returns null for an empty response string, and this check turns that into a
            // null list instead of a NullPointerException.
            return info != null ? info.getRows() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Malformed JSON also ends here, so a null result does not tell the caller whether the
        // body was empty or invalid.
        return null;
    }
}
