/*
 * Describes a GET request for the details of one record, keyed by its id. setParams stores the id,
 * getParams sends it under the name id, and parseResponse maps the envelope's data onto a
 * RectifyDetailInfo. Headers and URL are fetched from ConfigUtil each time their getters are
 * called.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.rectify.data.RectifyDetailInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取风险详情
 */
public class RectifyDetailElement extends BaseElement {
    private final String TAG = "RectifyDetail";

    private String mAction;

    private String mUrl;

    private String id;   // 记录ID

    public RectifyDetailElement() {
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
        mUrl = ConfigUtil.getRequestUrl("/wo/bizRectifyEntering/getAppRectifyInfo", 3);
        return mUrl;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    /**
     * Nothing to release: the element holds only strings.
     */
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
        params.put("id", id);
        return params;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public RectifyDetailInfo parseResponse(String response) {
        try {
            // Any exception while parsing, such as malformed JSON or a type mismatch in the data
            // field, is caught below, printed and turned into a null result instead of reaching
            // the response listener.
            BaseInfo<RectifyDetailInfo> info = new Gson().fromJson(response, new TypeToken<BaseInfo<RectifyDetailInfo>>() {
            }.getType());
            return info != null ? info.getData() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
