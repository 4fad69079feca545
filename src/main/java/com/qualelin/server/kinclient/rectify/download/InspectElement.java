/*
 * Builds a POST request that uploads one inspection entry. Callers fill the fields through the two
 * setParams overloads, in either order, before the request runs. getUrl and getHeaders come from
 * ConfigUtil. toString copies every field into a fresh ParamInfo and serializes it to JSON with
 * Gson, while getParams returns null. parseResponse also returns null, so this element yields no
 * parsed result.
 */
package com.qualelin.server.kinclient.rectify.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.rectify.data.SaveInspectContentInfo;
import com.juize.tools.volley.BaseElement;

import java.util.List;
import java.util.Map;

/**
 * 巡检数据上传
 */
public class InspectElement extends BaseElement {
    private final String TAG = "Inspect";

    /**
     * Set once in the constructor and only read by getAction, so it stays fixed for the life of
     * the element.
     */
    private String mAction;

    /**
     * Overwritten on every getUrl call; nothing else in this class reads it.
     */
    private String mUrl;

    private String projectId;   // 项目ID

    private String enteringUserId;   // 录入人

    private String classifyId;   // 大分类id

    private String classifyOneId;   // 小分类id

    private String classifyTwoId;   // 分项id

    private String classifyThreeId;   // 子分项ID

    private String houseId;

    private String responsibleId;   // 整改人Id

    private String isCheck;   // 是否复查

    private String isRedLine;   // 是否红线

    private List<SaveInspectContentInfo> contentParam;

    private List<String> imgList;

    private String pointImg;   //  点位图纸

    public InspectElement() {
        // TAG followed by the creation time in milliseconds; an element built at millisecond 1000
        // gets "Action.Inspect1000".
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * The lists are kept by reference, so edits the caller makes to contentParam or imgList before
     * toString runs appear in the JSON. pointImg is left untouched here; only the one-argument
     * overload sets it.
     */
    public void setParams(String projectId,
                          String enteringUserId,
                          String classifyId,
                          String classifyOneId,
                          String classifyTwoId,
                          String classifyThreeId,
                          String houseId,
                          String responsibleId,
                          String isCheck,
                          String isRedLine,
                          List<SaveInspectContentInfo> contentParam,
                          List<String> imgList) {
        this.projectId = projectId;
        this.enteringUserId = enteringUserId;
        this.classifyId = classifyId;
        this.classifyOneId = classifyOneId;
        this.classifyTwoId = classifyTwoId;
        this.classifyThreeId = classifyThreeId;
        this.houseId = houseId;
        this.responsibleId = responsibleId;
        this.isCheck = isCheck;
        this.isRedLine = isRedLine;
        this.contentParam = contentParam;
        this.imgList = imgList;

    }

    /**
     * Touches only pointImg, a field the long overload never writes, so calling it before or after
     * that overload gives the same result.
     */
    public void setParams(String pointImg) {
        this.pointImg = pointImg;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ConfigUtil.getRequestHeaders(30);
    }

    @Override
    public String getUrl() {
        // The URL is recomputed from ConfigUtil on every call rather than cached.
        mUrl = ConfigUtil.getRequestUrl("/wo/bizRectifyEntering/createEnteringCheck", 3);
        return mUrl;
    }

    @Override
    public String toString() {
        // A new ParamInfo is filled on each call, so the JSON reflects the fields as they are at
        // that moment.
        ParamInfo info = new ParamInfo();
        info.classifyId = classifyId;
        info.classifyOneId = classifyOneId;
        info.classifyTwoId = classifyTwoId;
        info.classifyThreeId = classifyThreeId;
        info.contentParam = contentParam;
        info.enteringUserId = enteringUserId;
        info.houseId = houseId;
        info.imgList = imgList;
        info.isCheck = isCheck;
        info.isRedLine = isRedLine;
        info.projectId = projectId;
        info.responsibleId = responsibleId;
        // 点位图纸
        info.pointImg = pointImg;

        try {
            // Gson drops null fields by default, so a field never set is absent from the JSON
            // rather than sent as null. For example, pointImg is left out when only the long
            // overload was called.
            return new Gson().toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when serialization throws; the caller then gets null instead of a JSON
        // string.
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
        // No key-value parameters are supplied; the fields are turned into JSON only through
        // toString.
        return null;
    }

    @Override
    public Object parseResponse(String response) {
        return null;
    }

    /**
     * Gson uses these field names as the JSON keys, so renaming one changes the key it is written
     * under.
     */
    class ParamInfo {
        public String projectId;   // 项目ID

        public String enteringUserId;   // 录入人

        public String classifyId;   // 大分类id

        public String classifyOneId;   // 小分类id

        public String classifyTwoId;   // 分项id

        public String classifyThreeId;   // 子分项ID

        public String houseId;

        public String responsibleId;   // 整改人Id

        public String isCheck;   // 是否复查

        public String isRedLine;   // 是否红线

        public List<SaveInspectContentInfo> contentParam;

        public List<String> imgList;

        // 点位图纸
        public String pointImg;
    }

}
