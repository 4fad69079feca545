package com.qualelin.server.kinclient.login;

import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The guide: a plain screen.
 */
public class GuideActivity extends BasePlainActivity {
}
