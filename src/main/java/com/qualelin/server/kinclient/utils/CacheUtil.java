/*
 * Holds app-wide session data in static fields. Login, user and project values are written through
 * to UserCacheUtil and read back from it on every get, so getters return what that store holds.
 * Push info, roles, location and a temporary bitmap are kept only in memory for the life of the
 * process.
 */
package com.qualelin.server.kinclient.utils;

import android.graphics.Bitmap;

import com.amap.api.location.AMapLocation;
import com.qualelin.push.ParserPushData;
import com.qualelin.server.kinclient.login.data.LoginInfo;
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.vrobot.data.UserRolesInfo;

public class CacheUtil {
    private static String mProjectId;
    private static String mProjectName;
    private static LoginInfo mLoginInfo;
    private static UserInfo mUserInfo;
    private static UserRolesInfo mUserRoles;
    private static ParserPushData.PushInfo mPushInfo;
    private static AMapLocation mMapLocationInfo;
    private static Bitmap mBitmap;

    /**
     * Refreshes the field from UserCacheUtil and returns a new empty LoginInfo instead of null, so
     * callers can read fields without a null check.
     */
    public static LoginInfo getLoginInfo() {
        mLoginInfo = UserCacheUtil.getLoginInfo();
        return mLoginInfo == null ? new LoginInfo() : mLoginInfo;
    }

    public static void setLoginInfo(LoginInfo info) {
        mLoginInfo = info;
        UserCacheUtil.setLoginInfo(info);
    }

    public static UserInfo getUserInfo() {
        mUserInfo = UserCacheUtil.getUserInfo();
        return mUserInfo == null ? new UserInfo() : mUserInfo;
    }

    public static void setUserInfo(UserInfo info) {
        mUserInfo = info;
        UserCacheUtil.setUserInfo(info);
    }

    public static void setPushInfo(ParserPushData.PushInfo info) {
        mPushInfo = info;
    }

    public static ParserPushData.PushInfo getPushInfo() {
        return mPushInfo;
    }

    /**
     * Id and name are saved together, but the getters below read each back from UserCacheUtil
     * separately and return it as is, with no empty default.
     */
    public static void setProjectInfo(String id, String name) {
        mProjectId = id;
        mProjectName = name;
        UserCacheUtil.setProjectInfo(id, name);
    }

    public static String getProjectId() {
        mProjectId = UserCacheUtil.getProjectId();
        return mProjectId;
    }

    public static String getProjectName() {
        mProjectName = UserCacheUtil.getProjectName();
        return mProjectName;
    }

    /**
     * Unlike the main login info, this one has no static field; every call reads UserCacheUtil and
     * falls back to an empty LoginInfo.
     */
    public static LoginInfo getVRobotLoginInfo() {
        LoginInfo info = UserCacheUtil.getVRobotLoginInfo();
        return info == null ? new LoginInfo() : info;
    }

    public static void setVRobotLoginInfo(LoginInfo info) {
        UserCacheUtil.setVRobotLoginInfo(info);
    }

    /**
     * Memory only: null until setUserRoles is called in this process.
     */
    public static UserRolesInfo getUserRoles() {
        return mUserRoles;
    }

    public static void setUserRoles(UserRolesInfo info) {
        mUserRoles = info;
    }

    public static AMapLocation getMapLocationInfo() {
        return mMapLocationInfo;
    }

    public static void setMapLocationInfo(AMapLocation info) {
        mMapLocationInfo = info;
    }

    /**
     * One shared slot: each set replaces the previous reference, and get returns null until a
     * bitmap is set.
     */
    public static Bitmap getTmpBitmap() {
        return mBitmap;
    }
    
    public static void setTmpBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
