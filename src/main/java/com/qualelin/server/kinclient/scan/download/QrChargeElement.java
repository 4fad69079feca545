/*
 * Describes one GET request to the checkQr service path that carries a single qrCode value and
 * returns the generic BaseInfo envelope. setParams must be called before the request is built, or
 * qrCode is sent as null.
 */
package com.qualelin.server.kinclient.scan.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

public class QrChargeElement extends BaseElement {

    private final String TAG = "QrCharge";

    private String mAction;
    private String mUrl;
    private String qrCode;

    public QrChargeElement() {
        // The tag plus the creation time in milliseconds; elements created in the same millisecond
        // share one action.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String qrCode) {
        this.qrCode = qrCode;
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
        mUrl = ConfigUtil.getRequestUrl("/wo/woService/checkQr", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("qrCode", qrCode);

        return params;
    }

    @Override
    public BaseInfo parseResponse(String result) {

        try {
            // The data field is parsed as a plain Object; errors are printed and turned into a
            // null result.
            return new Gson().fromJson(result, new TypeToken<BaseInfo<Object>>(){}.getType());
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
