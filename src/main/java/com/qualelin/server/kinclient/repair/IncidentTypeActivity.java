/*
 * Shows the incident types for the kind passed in "key_incident_type" and returns the tapped one
 * to the caller. onCreate() shows the loading state and requests the list at once. The response
 * either fills the adapter and reveals the list, or leaves an empty or failure state that a tap on
 * the load-state view retries. The chosen IncidentTypeInfo goes back as the activity result.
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
import com.qualelin.server.kinclient.repair.adapter.IncidentTypeAdapter;
import com.qualelin.server.kinclient.repair.data.IncidentTypeInfo;
import com.qualelin.server.kinclient.repair.download.IncidentTypeElement;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

public class IncidentTypeActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_type)
    ListView mListView;

    /**
     * Sent as the request parameter and also used to pick the screen title.
     */
    private String mIncidentType;

    private IncidentTypeAdapter mAdapter;
    private IncidentTypeElement mIncidentTypeElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_type);
        ButterKnife.bind(this);

        mIncidentType = getIntent().getStringExtra("key_incident_type");
        initView();
        initData();
        // The load-state view stays in front of the list until a non-empty response arrives.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getIncidentTypeList();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a request is running, so retrying cannot queue duplicate
        // requests.
        if (mLoadStateView.isLoading())
            return;
        mLoadStateView.loading();
        getIncidentTypeList();
    }

    private void initView() {
        // Only the exact string "cmplain" selects the complaint title. Any other value, including
        // a missing extra, gets the repair title.
        if ("cmplain".equals(mIncidentType)) {
            tvTitle.setText("投诉类型");
        } else {
            tvTitle.setText("报修类型");
        }

        mAdapter = new IncidentTypeAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        mIncidentTypeElement = new IncidentTypeElement();
    }

    private void getIncidentTypeList() {
        // Parameters are set again before every request, so a retry sends the same type as the
        // first load.
        mIncidentTypeElement.setParams(mIncidentType);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mIncidentTypeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<IncidentTypeInfo> typeList = mIncidentTypeElement.parseResponse(response);
                // A null or empty list keeps the list hidden and shows the empty state, which a
                // tap can retry.
                if (typeList != null && typeList.size() > 0) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    mAdapter.setList(typeList);
                } else {
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentTypeActivity.this));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued for this element, so its callbacks do not touch a
        // destroyed screen.
        VolleyUtil.getInstance().cancelPendingRequests(mIncidentTypeElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter being filled only from getIncidentTypeList(). A null item
        // leaves the screen open.
        IncidentTypeInfo typeInfo = (IncidentTypeInfo) mAdapter.getItem(position);
        if (typeInfo != null) {
            LogUtil.e("IncidentType", typeInfo.getCode() + ", " + typeInfo.getName());
            Intent intent = new Intent();
            // The chosen type goes back under "key_incident_type_info" with RESULT_OK.
            intent.putExtra("key_incident_type_info", typeInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
