/*
 * Posts a work order id with a target user id to one of two endpoints: the turn flag from
 * setParams picks doTurnWo when true and doAssign when false. The flag must be set before getUrl
 * is read, as it defaults to false.
 */
package com.qualelin.server.kinclient.workorder.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * Assigns a work order to a user, or turns it over to one.
 */
public class WoAssignElement extends BaseElement {

    private final transient String TAG = "WoAssign";

    private transient String mAction;

    private String id;
    private String userId;
    /**
     * transient, so the flag chooses the URL without appearing in the JSON body.
     */
    private transient boolean turn;

    public WoAssignElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(String id, String userId, boolean turn) {
        this.id = id;
        this.userId = userId;
        this.turn = turn;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        // For example, turn=true posts to "/wo/woService/doTurnWo"; the body is the same in both
        // cases.
        return ConfigUtil.getRequestUrl(turn ? "/wo/woService/doTurnWo" : "/wo/woService/doAssign", 3);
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
     * The JSON body: id, userId.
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
