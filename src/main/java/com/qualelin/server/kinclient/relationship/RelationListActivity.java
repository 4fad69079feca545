package com.qualelin.server.kinclient.relationship;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

/**
 * 岗位关系: a plain screen with its title and back.
 */
public class RelationListActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ButterKnife.bind(this);
        tvActionTitle.setText("岗位关系");
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }
}
