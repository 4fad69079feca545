/*
 * Builds a GET request carrying the installed versionCode and parses the reply envelope into a
 * VersionInfo. setParams should be called before each request: the int field starts at 0, so an
 * element that was never set asks about version 0. A null result means either no data or a failed
 * parse, and SettingActivity treats both as up to date.
 */
package com.qualelin.server.kinclient.setting.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.setting.data.VersionInfo;
import com.juize.tools.volley.BaseElement;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查版本: sends the app's version code; the answer holds a newer version, or no data.
 */
public class CheckVersionElement extends BaseElement {

    private final String TAG = "CheckVersion";

    private String mAction;
    private String mUrl;
    /**
     * Boxed to Integer when it is put into the parameter map.
     */
    private int versionCode;

    public CheckVersionElement() {
        // Each instance gets a distinct action string from its creation time in milliseconds.
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    public void setParams(int versionCode) {
        this.versionCode = versionCode;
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
        mUrl = ConfigUtil.getRequestUrl("/tool/sys/checkVersion", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("versionCode", versionCode);
        return params;
    }

    @Override
    public VersionInfo parseResponse(String result) {
        try {
            // The TypeToken keeps BaseInfo's type argument as VersionInfo, so getData returns that
            // class and not a map.
            BaseInfo<VersionInfo> info = new Gson().fromJson(result, new TypeToken<BaseInfo<VersionInfo>>() {
            }.getType());
            return info == null ? null : info.getData();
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
