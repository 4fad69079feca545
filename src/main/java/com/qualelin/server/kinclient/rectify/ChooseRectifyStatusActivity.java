package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

/**
 * Picks the status filter: 全部/待整改/已整改, returned as key_rectify_status ""/"0"/"1".
 */
public class ChooseRectifyStatusActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    private static final String[] NAMES = {"全部", "待整改", "已整改"};
    private static final String[] VALUES = {"", "0", "1"};

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.list_area)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText("整改状态");
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        mListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("key_rectify_status", VALUES[position]));
        finish();
    }
}
