/*
 * Sends a POST whose body is the Gson form of this element, pairing a work-order id with an image
 * URL for face authentication. setParams fills the two serialized fields, and the answer is
 * ignored.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * Sends the face photo taken for a work order.
 */
public class FaceAuthElement extends BaseElement {

    /**
     * transient keeps TAG and mAction out of the Gson output of toString, so of this class's
     * fields only woId and imgUrl reach the body.
     */
    private final transient String TAG = "FaceAuth";

    private transient String mAction;

    private String woId;
    private String imgUrl;

    public FaceAuthElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String woId, String imgUrl) {
        this.woId = woId;
        this.imgUrl = imgUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/tool/face/auth", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns null, so no form parameters are built; the data travels in woId and imgUrl
        // instead.
        return null;
    }

    /**
     * The JSON body: woId, imgUrl.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * The answer is not read; a 2xx is success.
     */
    @Override
    public Object parseResponse(String response) {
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
