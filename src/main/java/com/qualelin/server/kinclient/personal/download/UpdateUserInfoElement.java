/*
 * Describes a POST to the edit-user-info endpoint whose JSON body comes from toString. setParams
 * stores the user id and six editable fields, and toString copies them into the inner ParamInfo
 * and serializes it with Gson. getParams returns null. ChangeEmailActivity and ChooseSexActivity
 * each reuse one instance, filling only the field they change.
 */
package com.qualelin.server.kinclient.personal.download;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.juize.tools.volley.BaseElement;

import java.util.Map;

/**
 * 修改用户信息: the user's id and the fields to change; null fields are left out of the body.
 */
public class UpdateUserInfoElement extends BaseElement {

    private final String TAG = "UpdateUserInfo";

    private String mAction;
    private String mUrl;

    private String id;
    private String sex;   // 性别 "1" 男 "2" 女
    private String email;   // 邮箱
    private String mobilePhone;   // 手机
    private String name;   // 昵称
    private String profilePhoto;   // 头像
    private String remark;   // 备注

    public UpdateUserInfoElement() {
        mAction = "Action." + TAG + System.currentTimeMillis();
    }

    /**
     * Every call replaces all seven fields, so no value carries over from an earlier call; pass
     * null for any field that should not be sent.
     */
    public void setParams(String id, String sex, String email, String mobilePhone, String name,
                          String profilePhoto, String remark) {
        this.id = id;
        this.sex = sex;
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.name = name;
        this.profilePhoto = profilePhoto;
        this.remark = remark;
    }

    @Override
    public String toString() {
        ParamInfo info = new ParamInfo();
        info.id = id;
        info.sex = sex;
        info.email = email;
        info.mobilePhone = mobilePhone;
        info.name = name;
        info.profilePhoto = profilePhoto;
        info.remark = remark;
        try {
            // For setParams("7", "1", null, null, null, null, null) this gives
            // {"id":"7","sex":"1"}.
            return new Gson().toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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
        return Request.Method.POST;
    }

    @Override
    public String getUrl() {
        mUrl = ConfigUtil.getRequestUrl("/admin/userHome/editUserInfo", 3);
        return mUrl;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    /**
     * The body is not read; a success status is the answer.
     */
    @Override
    public Object parseResponse(String result) {
        return null;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    /**
     * Its field names are the JSON keys in the request body, and its fields mirror the element's
     * own so toString can copy them one by one.
     */
    class ParamInfo {
        public String id;
        public String sex;
        public String email;
        public String mobilePhone;
        public String name;
        public String profilePhoto;
        public String remark;
    }
}
