package com.qualelin.server.kinclient.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

/**
 * The terms of service, opened from the privacy dialog: a plain screen titled with its manifest
 * label.
 */
public class AgreementActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ButterKnife.bind(this);
        tvActionTitle.setText(getTitle());
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }
}
