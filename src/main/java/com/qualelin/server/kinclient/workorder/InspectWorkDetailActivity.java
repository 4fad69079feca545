package com.qualelin.server.kinclient.workorder;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualelin.server.kinclient.workorder.download.InspectWorkDetailElement;
import com.qualelin.server.kinclient.workorder.download.InspectWorkSaveElement;

/**
 * The inspection points of an inspection order, titled with the inspection's name
 * (key_city_name): the plan list's screen on the inspection paths.
 */
public class InspectWorkDetailActivity extends PlanWorkListActivity {

    {
        mDetailElement = new InspectWorkDetailElement();
        mSaveElement = new InspectWorkSaveElement();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("key_city_name");
        if (!TextUtils.isEmpty(name)) {
            tvActionTitle.setText(name);
        }
    }
}
