package com.qualelin.server.kinclient.login;

import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The privacy policy, opened from the privacy dialog: a plain screen.
 */
public class PrivacyActivity extends BasePlainActivity {
}
