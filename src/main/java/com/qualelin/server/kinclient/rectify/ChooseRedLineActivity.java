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
 * Picks the red-line filter: 全部/是/否, returned as key_is_red_line ""/"1"/"0".
 */
public class ChooseRedLineActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    private static final String[] NAMES = {"全部", "是", "否"};
    private static final String[] VALUES = {"", "1", "0"};

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.list_area)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText("是否红线");
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        mListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setResult(RESULT_OK, new Intent().putExtra("key_is_red_line", VALUES[position]));
        finish();
    }
}
