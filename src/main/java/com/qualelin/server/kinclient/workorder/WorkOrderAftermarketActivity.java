package com.qualelin.server.kinclient.workorder;

import com.qualelin.server.kinclient.base.BasePlainActivity;

/**
 * The after-sales refunds, opened from the work-order tab's menu: a plain screen.
 */
public class WorkOrderAftermarketActivity extends BasePlainActivity {
}
