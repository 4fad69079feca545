/*
 * Describes a GET with no parameters that fetches the current user's work-relation invitations and
 * parses them into WorkRelationInfo items. RelationListActivity queues it when it opens and again
 * after each accept or decline.
 */
package com.qualelin.server.kinclient.relationship.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.relationship.data.WorkRelationInfo;
import com.juize.tools.volley.BaseElement;

import java.util.List;
import java.util.Map;

/**
 * 岗位邀请列表: the user's work-relation invitations.
 */
public class WorkRelationListElement extends BaseElement {
    private final String TAG = "WorkRelationList";

    private String mAction;

    public WorkRelationListElement() {
        // The action is fixed at construction, from the tag and the current time in milliseconds.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/admin/userHome/findWorkRelation", 3);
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
        // The endpoint takes no query values, so this returns null rather than an empty map.
        return null;
    }

    /**
     * The data part of the envelope; null on a parse error.
     */
    @Override
    public List<WorkRelationInfo> parseResponse(String response) {
        try {
            // The TypeToken gives Gson the full generic type, so each entry of the data array
            // becomes a WorkRelationInfo rather than a generic map.
            BaseInfo<List<WorkRelationInfo>> info = new Gson().fromJson(response, new TypeToken<BaseInfo<List<WorkRelationInfo>>>() {
            }.getType());
            return info != null ? info.getData() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
