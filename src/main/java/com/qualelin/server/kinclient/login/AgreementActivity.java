package com.qualelin.server.kinclient.login;

import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The terms of service, opened from the privacy dialog: a plain screen.
 */
public class AgreementActivity extends BasePlainActivity {
}
