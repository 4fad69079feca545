/*
 * Lets the user edit a nickname and saves it on the server. onCreate reads the current UserInfo
 * from the key_user_info extra, fills the name field, and creates the UpdateUserInfoElement that
 * submit() configures and updateUserInfo() sends through VolleyUtil. On success the new name is
 * written to the in-memory UserInfo and to CacheUtil, and the updated object goes back to the
 * caller with RESULT_OK. onDestroy cancels any request still pending for the element.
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

public class ChangeNicknameActivity extends BaseSwipBackActivity {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * Null when the starter passed no key_user_info extra; the request is only sent when it is
     * set.
     */
    private UserInfo mUserInfo;
    /**
     * Holds the trimmed name between submit() and the success callback that stores it.
     */
    private String mName;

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
        // Trimming means a name made only of spaces counts as empty and is rejected.
        mName = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtil.showToast(ChangeNicknameActivity.this, "请输入昵称");
            return;
        }
        // An unchanged name, for example "Tom" typed over "Tom", reports success and closes
        // without a request and without setting a result.
        if (mUserInfo != null && mName.equals(mUserInfo.getName())) {
            ToastUtil.showToast(ChangeNicknameActivity.this, "修改成功");
            finish();
            return;
        }
        // Only the name slot of the update parameters is filled; the other values are passed as
        // null. With no user info, a non-empty name sends nothing and the screen stays open.
        if (mUserInfo != null) {
            mUpdateUserInfoElement.setParams(mUserInfo.getId(),
                    null, null, null,
                    mName,
                    null, null
            );
            updateUserInfo();
        }
    }

    private void initView() {
        tvActionTitle.setText("修改昵称");
        if (mUserInfo != null) {
            et_name.setText(mUserInfo.getName());
            // Places the cursor after the prefilled name.
            et_name.setSelection(et_name.getText().length());
        }
    }

    private void initData() {
        mUpdateUserInfoElement = new UpdateUserInfoElement();
    }

    private void updateUserInfo() {
        // The loading dialog shown here is dismissed in both callbacks.
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mUpdateUserInfoElement, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.showToast(ChangeNicknameActivity.this, "修改成功");
                mUserInfo.setName(mName);
                CacheUtil.setUserInfo(mUserInfo);
                Intent data = new Intent();
                data.putExtra("key_user_info", mUserInfo);
                setResult(RESULT_OK, data);
                finish();
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChangeNicknameActivity.this);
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
        VolleyUtil.getInstance().cancelPendingRequests(mUpdateUserInfoElement);
    }
}
