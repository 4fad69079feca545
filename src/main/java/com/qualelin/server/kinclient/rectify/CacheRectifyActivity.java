/*
 * Downloads three base lists for the current project in a strict chain: the space tree, then the
 * public areas, then the block and building list. Each request is queued only from the previous
 * one's success callback. Every response is stored as JSON under its key and adds a summary row to
 * mRows; when the third arrives, the loading view is hidden and the rows are listed. A failure at
 * any step stops the chain and shows the error in the load state view. Tapping that view, or the
 * menu, starts the chain again from the first step.
 */
package com.qualelin.server.kinclient.rectify;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.rectify.download.SpaceTreeElement;
import com.qualelin.server.kinclient.repair.house.download.GetBlockBuildListElement;
import com.qualelin.server.kinclient.repair.house.download.GetPublicAreaElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the current project's base data for offline inspection into UserCacheUtil:
 * "space_tree" (CacheAreaActivity), "public_tree" and "house_tree" (IncidentPublicAreaActivity).
 */
public class CacheRectifyActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_area)
    ListView mListView;

    /**
     * The three elements are reused on every retry, and onDestroy cancels by element.
     */
    private SpaceTreeElement mSpaceTreeElement = new SpaceTreeElement();
    private GetPublicAreaElement mGetPublicAreaElement = new GetPublicAreaElement();
    private GetBlockBuildListElement mGetBlockBuildListElement = new GetBlockBuildListElement();
    /**
     * Cleared at the start of each download and filled by store in chain order, so a full run
     * lists space, public areas, then houses.
     */
    private List<String> mRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText("离线数据");
        tvActionMenu.setText("下载");
        download();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    /**
     * Menu and retry: fetches the three trees one after another, storing each.
     */
    public void download() {
        // Stops a second tap from starting another chain while one is still loading.
        if (mLoadStateView.getVisibility() == View.VISIBLE && mLoadStateView.isLoading()) return;
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        mRows.clear();
        // The project id is read once, so all three lists are stored under the same project even
        // if the current project changes mid-chain.
        final String projectId = CacheUtil.getProjectId();
        mSpaceTreeElement.setParams(projectId);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mSpaceTreeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                store(projectId, "space_tree", "空间", mSpaceTreeElement.parseResponse(response));
                mGetPublicAreaElement.setParams(projectId);
                VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetPublicAreaElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        store(projectId, "public_tree", "公共区域", mGetPublicAreaElement.parseResponse(response));
                        mGetBlockBuildListElement.setParams(projectId);
                        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetBlockBuildListElement, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                store(projectId, "house_tree", "房屋", mGetBlockBuildListElement.parseResponse(response));
                                // Only the last step swaps the loading view for the list, so
                                // partial results after a failure are never shown.
                                VisibleUtil.gone(mLoadStateView);
                                VisibleUtil.visible(mUiContainer);
                                // The adapter is built over mRows itself, after all three rows
                                // have been added.
                                mListView.setAdapter(new ArrayAdapter<>(CacheRectifyActivity.this, android.R.layout.simple_list_item_1, mRows));
                            }
                        }, mErrorListener));
                    }
                }, mErrorListener));
            }
        }, mErrorListener));
    }

    /**
     * Shared by all three steps: whichever request fails ends the chain, and rows already added
     * stay in mRows until the next download clears them.
     */
    private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, CacheRectifyActivity.this));
        }
    };

    /**
     * A list that failed to parse keeps the one stored before.
     */
    private void store(String projectId, String key, String name, List<?> list) {
        // A null list (a parse failure) writes nothing and still adds a row, so the screen always
        // gets three rows on success.
        if (list != null) {
            UserCacheUtil.putRectifyBase(projectId, key, new Gson().toJson(list));
        }
        // For example, a space tree of 12 entries adds "空间：已下载 12 项", and a null list reports 0.
        mRows.add(name + "：已下载 " + (list == null ? 0 : list.size()) + " 项");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the three elements is passed to cancelPendingRequests, which covers whichever
        // step of the chain is still outstanding.
        VolleyUtil.getInstance().cancelPendingRequests(mSpaceTreeElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetPublicAreaElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetBlockBuildListElement);
    }
}
