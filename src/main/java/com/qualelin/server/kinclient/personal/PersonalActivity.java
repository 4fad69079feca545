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
import com.juize.tools.utils.ResubmitUtil;

/**
 * 个人信息: the cached user's name, sex and email, each row opening its edit screen. An edit
 * that succeeds makes this screen's result RESULT_OK.
 */
public class PersonalActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        tvActionTitle.setText("个人信息");
        mUserInfo = CacheUtil.getUserInfo();
        showUserInfo();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_name)
    public void nickname() {
        edit(ChangeNicknameActivity.class);
    }

    @OnClick(R.id.id_sex)
    public void sex() {
        edit(ChooseSexActivity.class);
    }

    @OnClick(R.id.id_email)
    public void email() {
        edit(ChangeEmailActivity.class);
    }

    private void edit(Class<?> screen) {
        if (ResubmitUtil.isRepeatClick()) return;
        startActivityForResult(new Intent(this, screen).putExtra("key_user_info", mUserInfo), 122);
    }

    private void showUserInfo() {
        tvName.setText(mUserInfo.getName());
        tvSex.setText("1".equals(mUserInfo.getSex()) ? "男" : "2".equals(mUserInfo.getSex()) ? "女" : "");
        tvEmail.setText(mUserInfo.getEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122 && resultCode == RESULT_OK) {
            mUserInfo = (UserInfo) data.getSerializableExtra("key_user_info");
            showUserInfo();
            setResult(RESULT_OK);
        }
    }
}
