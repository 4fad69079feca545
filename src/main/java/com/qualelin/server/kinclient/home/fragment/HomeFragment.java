/*
 * The lobby tab: a work-order list whose rows come from SaloonListElement, with a head row holding
 * the dashboard counts. refresh queues the dashboard request alongside the list's own refresh. The
 * dashboard reply is stored and the list redrawn so addHead can place it. A tap on the head moves
 * the home pager to the next page.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualelin.server.kinclient.dashboard.data.DashboardInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.workorder.data.WorkOrderInfo;
import com.qualelin.server.kinclient.workorder.download.DashboardElement;
import com.qualelin.server.kinclient.workorder.download.SaloonListElement;
import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragment;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

/**
 * The home tab, the lobby: the user's counts (dashboard row) above the orders waiting to be
 * grabbed, with the rows and actions of the work-order lists.
 */
public class HomeFragment extends WorkOrderListFragment {

    private DashboardElement mDashboardElement = new DashboardElement();
    private DashboardInfo mDashboardInfo;

    public HomeFragment() {
        // Set in the constructor, so the inherited list loading uses the lobby list request.
        mListElement = new SaloonListElement();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on super.onCreateView having set mAdapter.
        mAdapter.setDashboardListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This page sits in the home pager, on its current item; the work-order tab always
                // follows it (HomeFragmentPagerAdapter adds both under the same condition).
                ViewPager pager = (ViewPager) getView().getParent();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        return view;
    }

    @Override
    protected void refresh() {
        // The counts are scoped to the current project, which is read again on every refresh.
        mDashboardElement.setParams(CacheUtil.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mDashboardElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mDashboardInfo = mDashboardElement.parseResponse(response);
                // Stores the counts, then redraws the list so the head row can show them.
                showList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, getContext());
            }
        }));
        // The list refresh starts after the dashboard request is queued, and the two replies can
        // arrive in either order.
        super.refresh();
    }

    @Override
    protected void addHead(List<BaseDataInfo> list) {
        // mDashboardInfo is null until the first dashboard reply arrives.
        list.add(new WorkOrderInfo(2, mDashboardInfo));
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super, so a late reply cannot redraw a list whose view is gone.
        VolleyUtil.getInstance().cancelPendingRequests(mDashboardElement);
        super.onDestroyView();
    }
}
