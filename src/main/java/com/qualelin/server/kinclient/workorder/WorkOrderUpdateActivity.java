/*
 * Reuses the operate form to edit a work order's description: the remark box starts with the
 * current text, and submit sends it with the order's id.
 */
package com.qualelin.server.kinclient.workorder;

import android.os.Bundle;

import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.workorder.download.WoUpdateElement;

/**
 * Edits the description of the work order in key_incident_info.
 */
public class WorkOrderUpdateActivity extends WorkOrderOperateActivity {

    private IncidentDetailInfo.DetailInfo mDetailInfo;
    private WoUpdateElement mWoUpdateElement = new WoUpdateElement();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the views and still reads key_incident_operate, so the intent needs
        // that extra too.
        super.onCreate(savedInstanceState);
        mDetailInfo = (IncidentDetailInfo.DetailInfo) getIntent().getSerializableExtra("key_incident_info");
        etRemark.setText(mDetailInfo.getDescription());
    }

    @Override
    public void submit() {
        mWoUpdateElement.setParams(mDetailInfo.getId(), etRemark.getText().toString());
        post(mWoUpdateElement);
    }
}
