package com.qualelin.server.kinclient.workorder;

import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The accept screen, reached only from dead code: a plain screen.
 */
public class WorkOrderAcceptActivity extends BasePlainActivity {
}
