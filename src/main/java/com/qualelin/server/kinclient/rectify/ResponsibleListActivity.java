/*
 * Fetches the responsible persons of the cached project and lists their names. A tap hands the
 * chosen ResponsibleInfo back to the caller as key_responsible_info with RESULT_OK. The load goes
 * from onCreate or a reload tap to getResponsibleList. Its callback either fills the list or shows
 * an empty or failed state in the state view. mList and the names adapter share one order, which
 * lets onItemClick map a row position straight to mList.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.rectify.data.ResponsibleInfo;
import com.qualelin.server.kinclient.rectify.download.ResponsibleListElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's responsible persons; a tap returns the one chosen as key_responsible_info.
 */
public class ResponsibleListActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_area)
    ListView mListView;

    /**
     * Holds the project id as its parameter and is also passed to cancelPendingRequests in
     * onDestroy.
     */
    private ResponsibleListElement mResponsibleListElement = new ResponsibleListElement();
    /**
     * Last parsed list. The names in the adapter are built from it in the same order, and
     * onItemClick indexes it by row position.
     */
    private List<ResponsibleInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText("选择责任人");
        mListView.setOnItemClickListener(this);
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getResponsibleList();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap during loading starts no second request. After a failure or an empty result, the
        // same tap retries.
        if (mLoadStateView.isLoading()) return;
        mLoadStateView.loading();
        getResponsibleList();
    }

    private void getResponsibleList() {
        // The project id is read from the cache on each request, so a reload uses the current
        // project.
        mResponsibleListElement.setParams(CacheUtil.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mResponsibleListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mList = mResponsibleListElement.parseResponse(response);
                // Both a null parse and an empty list lead to the empty state. The list appears
                // only when it has at least one person.
                if (mList != null && mList.size() > 0) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    List<String> names = new ArrayList<>();
                    for (ResponsibleInfo info : mList) {
                        names.add(info.getName());
                    }
                    // One plain text row per name, in the same order as mList.
                    mListView.setAdapter(new ArrayAdapter<>(ResponsibleListActivity.this, android.R.layout.simple_list_item_1, names));
                } else {
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, ResponsibleListActivity.this));
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ResponsibleInfo is Serializable, which lets the whole object travel as an Intent extra.
        // The position indexes mList directly.
        setResult(RESULT_OK, new Intent().putExtra("key_responsible_info", mList.get(position)));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending list request so its callback does not run after the screen is gone.
        VolleyUtil.getInstance().cancelPendingRequests(mResponsibleListElement);
    }
}
