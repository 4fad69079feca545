package com.qualelin.server.kinclient.jump;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;

/**
 * Shows the web page "key_url" under the title "key_title".
 */
public class WebViewActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvActionTitle.setText(getIntent().getStringExtra("key_title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A null URL (the caller's failed lookup) loads nothing.
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }
}
