package com.qualelin.server.kinclient.login;

import android.os.Bundle;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The privacy policy, opened from the privacy dialog: its text below the bar.
 */
public class PrivacyActivity extends BasePlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvContent.setText(R.string.privacy_text);
    }
}
