/*
 * Describes one GET request to the getSubInfo service path that sends qrV and code and returns the
 * OrderDetailInfo carried in the response's data field. setParams has to run before the request is
 * built, because getParams copies the two fields as they are at that moment, null included.
 */
package com.qualelin.server.kinclient.scan.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.scan.data.OrderDetailInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailElement extends BaseElement {

    private final String TAG = "OrderDetail";

    private String mAction;
    private String mUrl;
    private String qrV;
    private String code;

    public OrderDetailElement() {
        // The tag plus the creation time in milliseconds; elements created in the same millisecond
        // share one action.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String qrV, String code) {
        this.qrV = qrV;
        this.code = code;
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
        mUrl = ConfigUtil.getRequestUrl("/wo/woService/getSubInfo", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("qrV", qrV);
        params.put("code", code);

        return params;
    }

    @Override
    public OrderDetailInfo parseResponse(String result) {
        try {
            // Gson yields null for empty input, which the check below handles. Otherwise only the
            // data field is returned, so the caller gets null both for a failed parse and for a
            // response without data.
            BaseInfo<OrderDetailInfo> info = new Gson().fromJson(result, new TypeToken<BaseInfo<OrderDetailInfo>>() {
            }.getType());
            if (info == null) {
                return null;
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
}
