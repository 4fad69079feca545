/*
 * Lets the user pick a house from a flat list fetched from the server and hands it back to the
 * caller. onCreate binds the views, puts the adapter in home-area mode, shows the loading state
 * and starts the request. The response either fills the list or switches the status view to its
 * empty or failed state, and tapping the status view retries. A tapped item is flagged as home
 * area and returned in the result intent under "key_house_info", then the screen closes.
 */
package com.qualelin.server.kinclient.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.repair.adapter.IncidentAddrAdapter;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.repair.house.download.GetHomeHouseElement;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

public class IncidentHomeAreaActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.list_area)
    ListView mListView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;

    private IncidentAddrAdapter mAdapter;
    /**
     * Builds the request and parses its response. The same instance is passed to
     * cancelPendingRequests in onDestroy, so it must be the one used when queuing.
     */
    private GetHomeHouseElement mGetHomeHouseElement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_home_area);
        ButterKnife.bind(this);
        initView();
        initData();
        // The status view is shown and the content hidden before the request starts. Only a
        // non-empty response swaps them back.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getHomeArea();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a request is in flight, so repeated taps cannot queue duplicate
        // requests.
        if(mLoadStateView.isLoading()) {
            return;
        }
        mLoadStateView.loading();
        getHomeArea();
    }

    private void initView() {
        tvTitle.setText("选择区域");
        mAdapter = new IncidentAddrAdapter(this);
        // Home-area mode is set before the adapter is attached to the list.
        mAdapter.setHomeArea(true);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        mGetHomeHouseElement = new GetHomeHouseElement();
    }

    private void getHomeArea() {
        VolleyUtil.getInstance().addToRequestQueue(
                new ListStringRequest(mGetHomeHouseElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<BuildInfo.HouseInfo> houseList = mGetHomeHouseElement.parseResponse(response);
                        // A null list, or one that parses to zero houses, leaves the content
                        // hidden and shows the empty state instead.
                        if (houseList != null && houseList.size() > 0) {
                            VisibleUtil.gone(mLoadStateView);
                            VisibleUtil.visible(mUiContainer);
                            mAdapter.setList(houseList);
                        } else {
                            mLoadStateView.loadEmpty();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is turned into a message with this activity as context. The
                        // status view stays in place, so a tap on it can retry through reload.
                        mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentHomeAreaActivity.this));
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyUtil.getInstance().cancelPendingRequests(mGetHomeHouseElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem may return null, in which case the tap is ignored and the screen stays open.
        BuildInfo.HouseInfo houseInfo = (BuildInfo.HouseInfo) mAdapter.getItem(position);
        if (houseInfo != null) {
            LogUtil.e("house", houseInfo.getHouseId() + ", " + houseInfo.getHouseName());
            // The house is flagged before it goes into the intent, so the caller receives it
            // already marked as home area.
            houseInfo.setHomeArea(true);
            Intent intent = new Intent();
            intent.putExtra("key_house_info", houseInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
