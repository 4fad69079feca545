/*
 * Posts one operation on a work order as the Gson form of this element: the work order id, the
 * operateId of the chosen button, a remark, image ids and a rating. The answer is ignored.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * Submits an operation of a work order: the button's operateId, a remark, images and a rating.
 */
public class WoOperateElement extends BaseElement {

    /**
     * transient keeps TAG and mAction out of the JSON body.
     */
    private final transient String TAG = "WoOperate";

    private transient String mAction;

    private String id;
    private String operateId;
    private String remark;
    private String imgIds;
    /**
     * An int, so it is always serialized, as 0 when no rating is given, while null strings are
     * left out.
     */
    private int appraisalVal;

    public WoOperateElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Must be called before the request is sent; each call overwrites all five fields.
     */
    public void setParams(String id, String operateId, String remark, String imgIds, int appraisalVal) {
        this.id = id;
        this.operateId = operateId;
        this.remark = remark;
        this.imgIds = imgIds;
        this.appraisalVal = appraisalVal;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/woService/doOperateNew", 3);
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    /**
     * The JSON body: id, operateId, remark, imgIds, appraisalVal.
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
