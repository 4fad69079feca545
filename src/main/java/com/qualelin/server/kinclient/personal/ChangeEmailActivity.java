/*
 * Lets the user change the email on the UserInfo received as "key_user_info". submit trims the
 * input, rejects it when empty and stops early when it equals the current email. Otherwise it
 * fills UpdateUserInfoElement with the id and the new email only, and queues the request. On
 * success the same UserInfo gets the new email, is handed to CacheUtil and is returned to the
 * caller; on error the screen stays open. One element, created in onCreate, serves every submit
 * and is the one passed to cancelPendingRequests in onDestroy.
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
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.personal.download.UpdateUserInfoElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

/**
 * Edits the email of the UserInfo passed in as "key_user_info"; on success returns the updated
 * object under the same key.
 */
public class ChangeEmailActivity extends BaseSwipBackActivity {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.et_name)
    EditText et_name;
    private UserInfo mUserInfo;
    /**
     * Holds the trimmed value sent in the last request, so the success callback writes exactly
     * that value.
     */
    private String mEmail;

    private UpdateUserInfoElement mUpdateUserInfoElement;

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("key_user_info");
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
        mEmail = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(mEmail)) {
            ToastUtil.showToast(ChangeEmailActivity.this, "请输入邮箱");
            return;
        }
        // An unchanged email closes the screen with a success message but sends no request and
        // sets no result, so the caller does not get RESULT_OK.
        if (mUserInfo != null && mEmail.equals(mUserInfo.getEmail())) {
            ToastUtil.showToast(ChangeEmailActivity.this, "修改成功");
            finish();
            return;
        }
        // With no UserInfo passed in, there is no id to send, and the click does nothing past the
        // checks above.
        if (mUserInfo != null) {
            mUpdateUserInfoElement.setParams(mUserInfo.getId(), null, mEmail, null, null, null, null);
            updateUserInfo();
        }
    }

    private void initView() {
        tvActionTitle.setText("修改邮箱");
        if (mUserInfo != null) {
            et_name.setText(mUserInfo.getEmail());
            // Puts the cursor after the prefilled email.
            et_name.setSelection(et_name.getText().length());
        }
    }

    private void initData() {
        mUpdateUserInfoElement = new UpdateUserInfoElement();
    }

    private void updateUserInfo() {
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mUpdateUserInfoElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.showToast(ChangeEmailActivity.this, "修改成功");
                // Set only inside the success callback, so a failed request leaves the local copy
                // and the cache as they were.
                mUserInfo.setEmail(mEmail);
                CacheUtil.setUserInfo(mUserInfo);
                setResult(RESULT_OK, new Intent().putExtra("key_user_info", mUserInfo));
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChangeEmailActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyUtil.getInstance().cancelPendingRequests(mUpdateUserInfoElement);
    }
}
