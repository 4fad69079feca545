package com.qualelin.server.kinclient.base;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;

/**
 * A plain screen: the action bar with its title (the manifest label) and back, over a scrollable
 * text or the subclass's own content in layout_ui_container. Its subclasses use its binding.
 */
public class BasePlainActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    /** The screen's text, below the bar; empty unless a subclass sets it. */
    @BindView(R.id.tv_content)
    protected TextView tvContent;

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
