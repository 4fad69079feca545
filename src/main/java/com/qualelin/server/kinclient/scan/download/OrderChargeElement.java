/*
 * Describes one GET request to the checkSub service path that sends an id and a type and reads
 * back the generic BaseInfo envelope. The caller sets both values with setParams before the
 * request is built. The request framework then reads the headers, method, URL and parameters from
 * the getters and passes the response body to parseResponse.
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

public class OrderChargeElement extends BaseElement {

    private final String TAG = "OrderCharge";

    private String mAction;
    private String mUrl;
    private String id;
    private String type;

    public OrderChargeElement() {
        // The action is the tag plus the creation time in milliseconds, so two elements created in
        // the same millisecond share one action.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String id, String type) {
        this.id = id;
        this.type = type;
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
        mUrl = ConfigUtil.getRequestUrl("/wo/woService/checkSub", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("type", type);

        return params;
    }

    @Override
    public BaseInfo parseResponse(String result) {

        try {
            // Parses only the envelope, with Object as the data type; any parse failure is printed
            // and yields null.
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
