/*
 * All fields are Strings exposed only through getters, with no setters or constructor, so an
 * instance can only be filled by reflection-based parsing. Any field absent from the source data
 * stays null.
 */
package com.qualelin.server.kinclient.scan.data;

import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

/**
 * What a scanned code stands for: a goods ("0"), combo ("3") or VIP ("4") subscription.
 */
public class OrderDetailInfo extends BaseDataInfo {

    private String id;
    /**
     * Held as a String, so codes such as "0" must be compared with equals, not with ==.
     */
    private String type;
    private String imgUrls;
    private String companyName;
    private String title;
    private String contactTel;
    private String contactName;
    private String deadlineTimeStr;
    /**
     * A String, so callers must parse it before doing arithmetic, and handle null when it is
     * absent.
     */
    private String surplusNum;   // 剩余次数

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTitle() {
        return title;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDeadlineTimeStr() {
        return deadlineTimeStr;
    }

    public String getSurplusNum() {
        return surplusNum;
    }
}
