/*
 * Reads the UserInfo from CacheUtil once in onCreate and keeps it in mUserInfo. The name row sends
 * that object out with request code REQUEST_PERSONAL. onActivityResult swaps in the object that
 * comes back and redraws the name from it.
 */
package com.qualelin.server.kinclient.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.ResubmitUtil;

/**
 * 个人信息: the cached user's nickname; its row opens ChangeNicknameActivity, and an edit that
 * succeeds makes this screen's result RESULT_OK.
 */
public class PersonalActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        tvActionTitle.setText("个人信息");
        // The cache is read only here; later edits reach this screen through onActivityResult, not
        // by reading the cache again.
        mUserInfo = CacheUtil.getUserInfo();
        tvName.setText(mUserInfo.getName());
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_name)
    public void nickname() {
        if (ResubmitUtil.isRepeatClick()) return;
        startActivityForResult(new Intent(this, ChangeNicknameActivity.class).putExtra("key_user_info", mUserInfo), IntentUtil.REQUEST_PERSONAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled edit leaves the name and
        // this screen's result as they were.
        if (requestCode == IntentUtil.REQUEST_PERSONAL && resultCode == RESULT_OK) {
            mUserInfo = (UserInfo) data.getSerializableExtra("key_user_info");
            tvName.setText(mUserInfo.getName());
            // Set with no data, so the caller learns only that something changed.
            setResult(RESULT_OK);
        }
    }
}
