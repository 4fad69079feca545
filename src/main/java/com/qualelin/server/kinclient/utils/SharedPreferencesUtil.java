/*
 * Wraps one private SharedPreferences file with typed accessors for the push switch, the
 * remembered login, a login certificate and the privacy-agreement flag. It also offers generic
 * long and remove helpers for keys chosen by the caller. Each getter supplies a fixed default, so
 * a fresh install reads push on, login not remembered, empty strings, agreement not given and -1.
 * Every write uses apply(), which updates memory at once and writes to disk asynchronously, so a
 * read right after a put already sees the new value.
 */
package com.qualelin.server.kinclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and remembered login, kept in one preferences file.
 */
public class SharedPreferencesUtil {

    /**
     * Renaming this file or any key below makes previously stored values unreachable; the getters
     * then return their defaults.
     */
    private static final String NAME = "kinclient";
    private static final String KEY_PUSH_SWITCH = "push_switch";
    private static final String KEY_LOGIN_REMEMBER = "login_remember";
    private static final String KEY_LOGIN_USERNAME = "login_username";
    private static final String KEY_LOGIN_PWD = "login_pwd";
    private static final String KEY_LOGIN_CERTIFICATE = "login_certificate";
    private static final String KEY_AGREEMENT_PRIVACY = "agreement_privacy";

    /**
     * Looked up on every call; MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Push is on until the user turns it off.
     */
    public static boolean getPushSwitch(Context context) {
        return get(context).getBoolean(KEY_PUSH_SWITCH, true);
    }

    /**
     * Only stores the flag; callers such as SettingActivity must apply it to the push SDK
     * themselves.
     */
    public static void putPushSwitch(Context context, boolean on) {
        get(context).edit().putBoolean(KEY_PUSH_SWITCH, on).apply();
    }

    /**
     * With remember false the start-up goes to the login screen.
     */
    public static void putLoginStatus(Context context, String username, String pwd, boolean remember) {
        get(context).edit().putString(KEY_LOGIN_USERNAME, username).putString(KEY_LOGIN_PWD, pwd)
                .putBoolean(KEY_LOGIN_REMEMBER, remember).apply();
    }

    /**
     * False on a fresh install, and after putLoginStatus with remember set to false, as logout
     * does.
     */
    public static boolean isLoginRemember(Context context) {
        return get(context).getBoolean(KEY_LOGIN_REMEMBER, false);
    }

    public static String getLoginUsername(Context context) {
        return get(context).getString(KEY_LOGIN_USERNAME, "");
    }

    public static String getLoginPwd(Context context) {
        return get(context).getString(KEY_LOGIN_PWD, "");
    }

    /**
     * The expiry time is not kept: nothing reads it.
     */
    public static void putLoginCertificate(Context context, String certificate, String expireTime) {
        get(context).edit().putString(KEY_LOGIN_CERTIFICATE, certificate).apply();
    }

    /**
     * Empty string when no certificate has been stored.
     */
    public static String getLoginCertificate(Context context) {
        return get(context).getString(KEY_LOGIN_CERTIFICATE, "");
    }

    public static boolean isAgreementPrivacy(Context context) {
        return get(context).getBoolean(KEY_AGREEMENT_PRIVACY, false);
    }

    public static void setIsAgreementPrivacy(Context context, boolean agree) {
        get(context).edit().putBoolean(KEY_AGREEMENT_PRIVACY, agree).apply();
    }

    /**
     * -1 when the key is absent.
     */
    public static long getLong(Context context, String key) {
        return get(context).getLong(key, -1);
    }

    /**
     * Caller keys share the file with the fixed keys above, so a key equal to one of them would
     * overwrite that value.
     */
    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    /**
     * After removal, the matching getter returns its default again; for example, getLong returns
     * -1.
     */
    public static void removeSharedPreferenceByKey(Context context, String key) {
        get(context).edit().remove(key).apply();
    }
}
