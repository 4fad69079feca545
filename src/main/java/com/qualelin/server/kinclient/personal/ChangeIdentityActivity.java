/*
 * Shows a two-choice screen and reports the pick to the activity that started it. Tapping the
 * common option returns "0" and the rectify option returns "1", under the extra key_user_identify
 * with RESULT_OK, while the back icon just finishes. onCreate inflates the layout and binds the
 * views before initView sets the title, because the title view is null until binding.
 */
package com.qualelin.server.kinclient.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

public class ChangeIdentityActivity extends BaseSwipBackActivity {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setContentView(R.layout.activity_change_identity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_common)
    public void common(){
        Intent data = new Intent();
        data.putExtra("key_user_identify", "0");
        setResult(RESULT_OK,data);
        finish();
    }

    @OnClick(R.id.id_rectify)
    public void rectify(){
        Intent data = new Intent();
        data.putExtra("key_user_identify", "1");
        setResult(RESULT_OK,data);
        finish();
    }

    private void initView() {
        tvActionTitle.setText("功能切换");
    }

    private void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
