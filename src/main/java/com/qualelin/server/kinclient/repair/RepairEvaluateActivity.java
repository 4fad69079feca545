package com.qualelin.server.kinclient.repair;

import android.os.Bundle;

import com.qualelin.server.kinclient.workorder.WorkOrderOperateActivity;
import com.juize.tools.utils.VisibleUtil;

/**
 * Evaluates a finished work order: the operation's form with a rating, sent as appraisalVal.
 */
public class RepairEvaluateActivity extends WorkOrderOperateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisibleUtil.visible(mRatingBar);
    }
}
