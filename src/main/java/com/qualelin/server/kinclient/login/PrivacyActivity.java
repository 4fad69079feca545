package com.qualelin.server.kinclient.login;

/**
 * The privacy policy, opened from the privacy dialog: a plain screen like AgreementActivity (its binding too).
 */
public class PrivacyActivity extends AgreementActivity {
}
