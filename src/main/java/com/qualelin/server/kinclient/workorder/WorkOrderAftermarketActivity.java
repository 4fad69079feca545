package com.qualelin.server.kinclient.workorder;

import android.os.Bundle;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BasePlainActivity;
import com.qualelin.server.kinclient.workorder.download.WoAftermarketListElement;
import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragment;

/**
 * The after-sales refunds, opened from the work-order tab's menu: the user's after-sales orders on
 * the work-order tab's list page.
 */
public class WorkOrderAftermarketActivity extends BasePlainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_ui_container, new AftermarketListFragment()).commit();
        }
    }

    public static class AftermarketListFragment extends WorkOrderListFragment {

        public AftermarketListFragment() {
            mListElement = new WoAftermarketListElement();
        }
    }
}
