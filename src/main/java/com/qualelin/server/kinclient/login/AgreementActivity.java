package com.qualelin.server.kinclient.login;

import android.os.Bundle;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The terms of service, opened from the privacy dialog: its text below the bar.
 */
public class AgreementActivity extends BasePlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvContent.setText(R.string.agreement_text);
    }
}
