/*
 * Replaces the network load with the object list passed in the intent, shown read-only: the submit
 * button goes, the list is disabled and no request is sent.
 */
package com.qualelin.server.kinclient.workorder;

import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.juize.tools.utils.VisibleUtil;

import java.util.List;

/**
 * All the objects of a plan order (key_plan_work_more), shown only.
 */
public class PlanWorkMoreActivity extends PlanWorkListActivity {

    @Override
    protected void load() {
        VisibleUtil.gone(btnSubmit);
        mListView.setEnabled(false);
        showItems((List<IncidentDetailInfo.PlanWorkInfo>) getIntent().getSerializableExtra("key_plan_work_more"));
    }
}
