/*
 * Describes one GET request for the device's latest login certificate. The caller sets the device
 * id, the request code reads the URL, headers and params from this element, and parseResponse
 * unwraps the certificate from the BaseInfo envelope.
 */
package com.qualelin.server.kinclient.vrobot.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.vrobot.data.CertificateInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest login certificate of this device.
 */
public class RefreshCertificateElement extends BaseElement {

    private final String TAG = "RefreshCertificate";

    private String mAction;
    private String mUrl;
    private String deviceId;

    public RefreshCertificateElement() {
        // The action string carries the creation time in milliseconds, so elements made in
        // different milliseconds get different actions.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Must run before the request is built; until then deviceId is null and goes into the params
     * as a null value.
     */
    public void setParams(String deviceId) {
        this.deviceId = deviceId;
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
        mUrl = ConfigUtil.getRequestUrl("/admin/userAuth/getLastCertificate", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceId", deviceId);
        return params;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public CertificateInfo parseResponse(String result) {
        try {
            BaseInfo<CertificateInfo> info = new Gson().fromJson(result, new TypeToken<BaseInfo<CertificateInfo>>() {
            }.getType());
            // Gson returns null for a null or empty body, so that case is handled here rather than
            // in the catch.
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
