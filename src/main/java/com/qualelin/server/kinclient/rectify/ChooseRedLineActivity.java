/*
 * Shows a list of filter choices and returns the chosen one's value in the result extra mKey. The
 * title, key, labels and values are fields that a subclass replaces in its constructor, which runs
 * before onCreate reads them; ChooseRectifyStatusActivity does this.
 */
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
 * Picks the red-line filter: 全部/是/否, returned as key_is_red_line ""/"1"/"0". Its subclasses
 * pick another filter through the same list.
 */
public class ChooseRedLineActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    protected String mTitle = "是否红线";
    protected String mKey = "key_is_red_line";
    /**
     * mNames and mValues are parallel arrays: the tapped position indexes both, so they must have
     * the same length and order.
     */
    protected String[] mNames = {"全部", "是", "否"};
    protected String[] mValues = {"", "1", "0"};

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.list_area)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText(mTitle);
        // The list shows mNames, so a list position is also an index into mValues.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames));
        mListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping position 2 returns "0" under key_is_red_line; the empty string for
        // 全部 means no filter.
        setResult(RESULT_OK, new Intent().putExtra(mKey, mValues[position]));
        finish();
    }
}
