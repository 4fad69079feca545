package com.qualelin.server.kinclient.workorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragment;

import java.util.List;

/**
 * The pages of the work-order tab: one list of the user's orders for each status, in list order.
 */
public class WorkorderFragmentPagerAdapter extends FragmentPagerAdapter {

    private String mWoType;
    private List<String> mStatusList;

    /**
     * The last argument names the list's source; the one caller passes 3 (the user's own orders),
     * the only list the pages load.
     */
    public WorkorderFragmentPagerAdapter(FragmentManager fm, String woType, List<String> statusList, int source) {
        super(fm);
        mWoType = woType;
        mStatusList = statusList;
    }

    @Override
    public Fragment getItem(int position) {
        return WorkOrderListFragment.newInstance(mWoType, mStatusList.get(position));
    }

    @Override
    public int getCount() {
        return mStatusList.size();
    }
}
