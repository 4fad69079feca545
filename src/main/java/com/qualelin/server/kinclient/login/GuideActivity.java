package com.qualelin.server.kinclient.login;

/**
 * The guide: a plain screen like AgreementActivity (its binding too).
 */
public class GuideActivity extends AgreementActivity {
}
