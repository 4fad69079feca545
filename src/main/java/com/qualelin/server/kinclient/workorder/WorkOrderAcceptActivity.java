package com.qualelin.server.kinclient.workorder;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

/**
 * A work order's accept form, reached only from the detail screens' unused routing: a plain screen.
 */
public class WorkOrderAcceptActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ButterKnife.bind(this);
        tvActionTitle.setText("接单");
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }
}
