package com.qualelin.server.kinclient.workorder;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

/**
 * The after-sales refunds, opened from the work-order tab's menu: a plain screen.
 */
public class WorkOrderAftermarketActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ButterKnife.bind(this);
        tvActionTitle.setText("售后退款");
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }
}
