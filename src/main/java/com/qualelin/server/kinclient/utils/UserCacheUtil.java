package com.qualelin.server.kinclient.utils;

import com.google.gson.Gson;
import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.login.data.LoginInfo;
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.workorder.data.WoCompleteCountInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The logged-in user's data, one file each under ConfigUtil.FILE_CACHE, so that it outlives a
 * restart (the offline start opens the home screen from it). A null value deletes the file.
 */
public class UserCacheUtil {

    private static final Gson GSON = new Gson();
    /* The one instance every caller shares, so that a change to it is seen everywhere. */
    private static UserInfo mUserInfo;

    public static LoginInfo getLoginInfo() {
        return GSON.fromJson(read("login_info"), LoginInfo.class);
    }

    public static void setLoginInfo(LoginInfo info) {
        write("login_info", info == null ? null : GSON.toJson(info));
    }

    public static LoginInfo getVRobotLoginInfo() {
        return GSON.fromJson(read("vrobot_login_info"), LoginInfo.class);
    }

    public static void setVRobotLoginInfo(LoginInfo info) {
        write("vrobot_login_info", info == null ? null : GSON.toJson(info));
    }

    public static UserInfo getUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = GSON.fromJson(read("user_info"), UserInfo.class);
        }
        return mUserInfo;
    }

    /**
     * An identity the user chose (putUserIdentity) replaces the one in the new info.
     */
    public static void setUserInfo(UserInfo info) {
        String identity = info == null ? null : read("identity_" + info.getId());
        if (identity != null) {
            info.setUserIdentity(identity);
        }
        mUserInfo = info;
        write("user_info", info == null ? null : GSON.toJson(info));
    }

    /**
     * Changes the stored user's identity, also for the user info loaded later.
     */
    public static void putUserIdentity(String identity) {
        UserInfo info = getUserInfo();
        write("identity_" + info.getId(), identity);
        info.setUserIdentity(identity);
        write("user_info", GSON.toJson(info));
    }

    public static void setProjectInfo(String id, String name) {
        write("project_id", id);
        write("project_name", name);
    }

    public static String getProjectId() {
        return read("project_id");
    }

    public static String getProjectName() {
        return read("project_name");
    }

    /**
     * The base data (JSON) that CacheRectifyActivity downloaded for the project under the key.
     */
    public static String getRectifyBase(String projectId, String key) {
        return read("rectify_" + projectId + "_" + key);
    }

    public static void putRectifyBase(String projectId, String key, String json) {
        write("rectify_" + projectId + "_" + key, json);
    }

    /**
     * The plan order's detail as last loaded online.
     */
    public static IncidentDetailInfo getWorkDetail(String woId) {
        return GSON.fromJson(read("work_detail_" + woId), IncidentDetailInfo.class);
    }

    public static void putWorkDetail(String woId, IncidentDetailInfo info) {
        write("work_detail_" + woId, info == null ? null : GSON.toJson(info));
    }

    public static WoCompleteCountInfo getWoCountInfo() {
        return GSON.fromJson(read("wo_count"), WoCompleteCountInfo.class);
    }

    public static void setWoCountInfo(WoCompleteCountInfo info) {
        write("wo_count", info == null ? null : GSON.toJson(info));
    }

    private static String read(String name) {
        File file = new File(ConfigUtil.FILE_CACHE, name);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void write(String name, String text) {
        File file = new File(ConfigUtil.FILE_CACHE, name);
        if (text == null) {
            file.delete();
            return;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
