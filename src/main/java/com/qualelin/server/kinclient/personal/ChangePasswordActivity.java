/*
 * Changes the account password in up to two server calls. submit() validates the three fields,
 * then changePassword() sends the VRobotChangePasswordElement request. On success it saves the new
 * password with SharedPreferencesUtil, and for users whose roles mark them as housekeeper it
 * chains kinmaoChangePassword() to send the ChangePasswordElement request before closing. Both
 * elements are created in initData() during onCreate, so they exist before any click, and
 * onDestroy cancels requests pending for either.
 */
package com.qualelin.server.kinclient.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.personal.download.ChangePasswordElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;
import com.qualelin.server.kinclient.vrobot.download.VRobotChangePasswordElement;
import com.juize.tools.utils.RegExpUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

public class ChangePasswordActivity extends BaseSwipBackActivity {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;

    private ChangePasswordElement mChangePasswordElement;
    private VRobotChangePasswordElement mVRobotChangePasswordElement;

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (ResubmitUtil.isRepeatClick()) {
            return;
        }

        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // old password present, new password present, length 8 to 16, RegExpUtil.isDigitLetter,
        // confirmation present, confirmation equal.
        final String old_pwd = et_old_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(old_pwd)) {
            ToastUtil.showToast(ChangePasswordActivity.this, "请输入旧密码");
            return;
        }

        //新密码
        final String pwd = et_new_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(ChangePasswordActivity.this, "请设置新密码");
            return;
        }
        // Length is measured after trimming, so "  abc12345 " counts as 8 characters and passes,
        // while "abc1234" has 7 and is rejected.
        if (pwd.length() < 8 || pwd.length() > 16) {
            ToastUtil.showToast(ChangePasswordActivity.this, R.string.error_pwd);
            return;
        } else {
            if (!RegExpUtil.isDigitLetter(pwd)) {
                ToastUtil.showToast(ChangePasswordActivity.this, R.string.error_pwd);
                return;
            }
        }
        //新密码确定
        String confirmPwd = et_confirm_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast(ChangePasswordActivity.this, R.string.hint_confirm_pwd);
            return;
        }
        // Both values are compared after trimming, so stray outer spaces in the confirmation do
        // not cause a mismatch.
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.showToast(ChangePasswordActivity.this, R.string.error_confirm_pwd);
            return;
        }
        changePassword(old_pwd, pwd);
    }

    private void initView() {
        tvActionTitle.setText("修改密码");
    }

    private void initData() {
        mChangePasswordElement = new ChangePasswordElement();
        mVRobotChangePasswordElement = new VRobotChangePasswordElement();
    }

    /**
     * The loading dialog opened here stays up across the optional second request and is closed by
     * whichever callback ends the flow.
     */
    private void changePassword(final String oldPassword, final String newPassword) {
        showLoadingDialog();
        mVRobotChangePasswordElement.setParams(oldPassword, newPassword);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mVRobotChangePasswordElement, new Response.Listener<String>() {

            // On success the saved login keeps its username and remember flag and takes only the
            // new password. This happens before any second request, so the password stays replaced
            // even if that request fails.
            @Override
            public void onResponse(String s) {
                //修改成功
                SharedPreferencesUtil.putLoginStatus(ChangePasswordActivity.this, SharedPreferencesUtil.getLoginUsername(ChangePasswordActivity.this), newPassword,
                        SharedPreferencesUtil.isLoginRemember(ChangePasswordActivity.this));
                // The second request runs only when user roles are cached and their housekeeper
                // flag is exactly "1"; any other value, or no roles, finishes here.
                if (CacheUtil.getUserRoles() != null && "1".equals(CacheUtil.getUserRoles().getIsHousekeeper())) {
                    kinmaoChangePassword(oldPassword, newPassword);
                } else {
                    dissmissLoadingDialog();
                    ToastUtil.showToast(ChangePasswordActivity.this,"修改密码成功");
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            // A failure of the first request leaves the stored password unchanged.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChangePasswordActivity.this);
            }
        }));
    }

    /**
     * Sends the ChangePasswordElement request with the same old and new passwords. It is reached
     * only from changePassword()'s success callback, so the loading dialog is already showing.
     */
    private void kinmaoChangePassword(final String oldPassword, final String newPassword) {
        mChangePasswordElement.setParams(oldPassword, newPassword);
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mChangePasswordElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                //修改成功
                dissmissLoadingDialog();
                ToastUtil.showToast(ChangePasswordActivity.this,"修改密码成功");
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChangePasswordActivity.this);
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both elements are cancelled because either request may be in flight when the screen
        // closes.
        VolleyUtil.getInstance().cancelPendingRequests(mChangePasswordElement);
        VolleyUtil.getInstance().cancelPendingRequests(mVRobotChangePasswordElement);
    }
}
