/*
 * A settings screen whose rows each trigger one action: open password change, flip the stored push
 * switch and apply it to the push SDK, ask the server for a newer version and start its download,
 * or clear the remembered login. ButterKnife binds the views in onCreate, and the generated
 * binding wires each click to its handler. One CheckVersionElement is created per screen and
 * reused for every check; onDestroy passes it to cancelPendingRequests.
 */
package com.qualelin.server.kinclient.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.igexin.sdk.PushManager;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.personal.ChangePasswordActivity;
import com.qualelin.server.kinclient.setting.data.VersionInfo;
import com.qualelin.server.kinclient.setting.download.CheckVersionElement;
import com.qualelin.server.kinclient.utils.ApkDownLoadUtils;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

/**
 * 设置: password, push switch, update check and logout. Logout returns RESULT_OK to HomeActivity.
 */
public class SettingActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    private CheckVersionElement mCheckVersionElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, because binding looks the views up in the layout just
        // set, and the field writes below need them.
        ButterKnife.bind(this);
        tvActionTitle.setText("设置");
        // getVersion throws IllegalStateException if the package lookup fails, which would abort
        // onCreate.
        tvVersion.setText(getVersion().versionName);
        showPush();
        // Created once and kept, so checkVersion and onDestroy refer to the same element.
        mCheckVersionElement = new CheckVersionElement();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_change_pwd)
    public void changePassword() {
        // Returns at once when ResubmitUtil reports a repeat click, before any activity is
        // started.
        if (ResubmitUtil.isRepeatClick()) return;
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * MainActivity applies the stored switch at every start; it is applied here at once too.
     */
    @OnClick(R.id.id_push)
    public void push() {
        // Stores the inverse of the stored value. The default is true, so on a fresh install the
        // first tap turns push off.
        boolean on = !SharedPreferencesUtil.getPushSwitch(this);
        SharedPreferencesUtil.putPushSwitch(this, on);
        if (on) {
            PushManager.getInstance().turnOnPush(getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(getApplicationContext());
        }
        // Reads the value back from preferences, which apply() has already updated in memory.
        showPush();
    }

    @OnClick(R.id.id_version)
    public void checkVersion() {
        if (ResubmitUtil.isRepeatClick()) return;
        // The dialog is dismissed in both the success and the error listener, so every completed
        // request closes it.
        showLoadingDialog();
        // Sends the installed versionCode; the element copies it into the request parameters.
        mCheckVersionElement.setParams(getVersion().versionCode);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mCheckVersionElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // Null covers both no newer version and a failed parse, and both show the
                // up-to-date toast.
                VersionInfo info = mCheckVersionElement.parseResponse(response);
                if (info == null) {
                    ToastUtil.showToast(SettingActivity.this, "已是最新版本");
                    return;
                }
                ToastUtil.showToast(SettingActivity.this, "正在下载新版本 " + info.getVersionName());
                // Failures while setting up the download are printed and swallowed, so the user
                // sees only the toast above.
                try {
                    new ApkDownLoadUtils(SettingActivity.this, info.getUrl(), getString(R.string.app_name),
                            info.getVersionName(), null).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, SettingActivity.this);
            }
        }));
    }

    /**
     * Forgets the remembered login; HomeActivity then opens the login screen.
     */
    @OnClick(R.id.btn_logout)
    public void logout() {
        // Keeps the username, so it can still be shown, but stores an empty password and
        // remember=false.
        SharedPreferencesUtil.putLoginStatus(this, SharedPreferencesUtil.getLoginUsername(this), "", false);
        // Set before finish, so the result code is in place when the activity closes.
        setResult(RESULT_OK);
        finish();
    }

    private void showPush() {
        tvPush.setText(SharedPreferencesUtil.getPushSwitch(this) ? "已开启" : "已关闭");
    }

    /**
     * Lookup of this app's own package name, with the checked NameNotFoundException wrapped in an
     * unchecked exception.
     */
    private android.content.pm.PackageInfo getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same element that was passed to the request, so only this screen's version
        // check is targeted.
        VolleyUtil.getInstance().cancelPendingRequests(mCheckVersionElement);
    }
}
