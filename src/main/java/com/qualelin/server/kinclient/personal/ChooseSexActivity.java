/*
 * Lets the user pick a sex for the UserInfo received as "key_user_info". Each of the two choices
 * calls choose with "1" or "2", matching the codes noted on UserInfo. choose sends only the id and
 * that code through the one UpdateUserInfoElement. On success it stores the code on the same
 * UserInfo, hands it to CacheUtil, returns it under the same key and closes. An error keeps the
 * screen open so the user can pick again.
 */
package com.qualelin.server.kinclient.personal;

import android.content.Intent;
import android.os.Bundle;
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
 * 男/女 for the UserInfo passed in as "key_user_info"; the choice is saved on the server and the
 * updated object is returned under the same key.
 */
public class ChooseSexActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    private UserInfo mUserInfo;

    private UpdateUserInfoElement mUpdateUserInfoElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sex);
        ButterKnife.bind(this);
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("key_user_info");
        tvActionTitle.setText("选择性别");
        mUpdateUserInfoElement = new UpdateUserInfoElement();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_male)
    public void male() {
        choose("1");
    }

    @OnClick(R.id.id_female)
    public void female() {
        choose("2");
    }

    /**
     * sex is final so the success listener can read it. A repeat click or a missing UserInfo
     * returns before any request is built.
     */
    private void choose(final String sex) {
        if (ResubmitUtil.isRepeatClick() || mUserInfo == null) {
            return;
        }
        // The five nulls leave email, phone, name, photo and remark out of the JSON body.
        mUpdateUserInfoElement.setParams(mUserInfo.getId(), sex, null, null, null, null, null);
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mUpdateUserInfoElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.showToast(ChooseSexActivity.this, "修改成功");
                // Set only in the success callback, so a failed request leaves the local copy as
                // it was.
                mUserInfo.setSex(sex);
                CacheUtil.setUserInfo(mUserInfo);
                setResult(RESULT_OK, new Intent().putExtra("key_user_info", mUserInfo));
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChooseSexActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled through the same element that choose reused for every
        // click.
        VolleyUtil.getInstance().cancelPendingRequests(mUpdateUserInfoElement);
    }
}
