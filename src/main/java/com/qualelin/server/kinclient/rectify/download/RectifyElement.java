/*
 * Builds a POST request that submits a rectification result for one inspection content record.
 * setParams fills the four fields, and toString copies them into a fresh ParamInfo and serializes
 * it to JSON with Gson. The URL and headers come from ConfigUtil. getParams and parseResponse both
 * return null.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.rectify.data.SaveInspectContentInfo;
import com.juize.tools.volley.BaseElement;

import java.util.List;
import java.util.Map;

public class RectifyElement extends BaseElement {
    private final String TAG = "Rectify";

    private String mAction;

    private String mUrl;

    private String id;   // 巡检内容ID

    private String executeUserId;   // 执行人

    private List<SaveInspectContentInfo> contentParam;

    private List<String> imgList;

    public RectifyElement() {
        // getAction returns this fixed value, built from TAG and the creation time in
        // milliseconds.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * The lists are kept by reference, so later edits by the caller show up in the next toString.
     */
    public void setParams(String id,
                          String executeUserId,
                          List<SaveInspectContentInfo> contentParam,
                          List<String> imgList) {
        this.id = id;
        this.executeUserId = executeUserId;
        this.contentParam = contentParam;
        this.imgList = imgList;

    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/wo/bizRectifyEntering/createRectifyResult", 3);
        return mUrl;
    }

    @Override
    public String toString() {
        ParamInfo info = new ParamInfo();
        info.contentParam = contentParam;
        info.executeUserId = executeUserId;
        info.id = id;
        info.imgList = imgList;

        try {
            // Gson's default settings drop null fields, so anything not set through setParams is
            // missing from the JSON. A serialization failure falls through to the null return
            // below.
            return new Gson().toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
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
        return Request.Method.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Object parseResponse(String response) {
        return null;
    }

    /**
     * The field names here become the JSON keys, so renaming one changes what is sent.
     */
    class ParamInfo {
        public String id;   // 巡检内容ID

        public String executeUserId;   // 执行人

        public List<SaveInspectContentInfo> contentParam;

        public List<String> imgList;
    }

}
