/*
 * Shows a project's rectification records as a paged list under a five-cell statistics grid. Both
 * are fetched through Volley with the cached project id and the same filter fields. refresh puts
 * up the loading state, then getStat and getList(1) run as separate requests. The list response
 * rebuilds the display strings in mRows from mList, and the two must stay index-aligned because a
 * row click reads mList by position. Pull down reloads the statistics and page 1, and pull up asks
 * for mPage + 1. Results from the project chooser and the filter screen replace the filter fields
 * before refresh, and the detail screen's result only refreshes.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseFragment;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.rectify.RectifyDetailActivity;
import com.qualelin.server.kinclient.rectify.RectifyFilterActivity;
import com.qualelin.server.kinclient.rectify.adapter.TextRowAdapter;
import com.qualelin.server.kinclient.rectify.data.RectifyInfo;
import com.qualelin.server.kinclient.rectify.data.RectifyStatInfo;
import com.qualelin.server.kinclient.rectify.data.ResponsibleInfo;
import com.qualelin.server.kinclient.rectify.download.RectifyListElement;
import com.qualelin.server.kinclient.rectify.download.RectifyStatElement;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshBase;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 隐患整改: the project's records, paged, under their statistics; the statistics' last
 * item opens the filter.
 */
public class RectifyFragment extends BaseFragment {

    /**
     * Page size sent with every list request, and also the test for more pages: a page with fewer
     * than 10 rows turns pull-up loading off.
     */
    private static final int LIMIT = 10;

    private Unbinder mUnbinder;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.img_action_bar_back)
    ImageView ivActionBack;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.id_recyclerview)
    RecyclerView typeRecycler;

    /**
     * Each element is reused for every call of its kind and is also the tag onDestroyView uses to
     * cancel its pending requests.
     */
    private RectifyListElement mRectifyListElement = new RectifyListElement();
    private RectifyStatElement mRectifyStatElement = new RectifyStatElement();
    /**
     * mList holds the records of every page loaded so far, mRows one display string per record in
     * the same order, and mStatRows the five grid cells.
     */
    private List<RectifyInfo> mList = new ArrayList<>();
    private List<String> mRows = new ArrayList<>();
    private List<String> mStatRows = new ArrayList<>();
    private TextRowAdapter mAdapter;
    private TextRowAdapter mStatAdapter;
    /**
     * Last page that loaded. It starts at 1 and is set only inside the list response, so a failed
     * pull-up retries the same next page.
     */
    private int mPage = 1;

    // 筛选条件; the red-line choice goes in the Elements' isCheck slot
    private BuildInfo.HouseInfo mHouseInfo;
    /**
     * Filter state, where null means no restriction on that field. The values go to the filter
     * screen as extras and are replaced from its result.
     */
    private ResponsibleInfo mResponsibleInfo;
    private String isRedLine, mRectifyStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_rectify, container, false);
        // Binding must come before initView and refresh, which both touch the bound views.
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView();
        refresh();
        return mContentView;
    }

    private void initView() {
        VisibleUtil.gone(ivActionBack);
        tvActionTitle.setText("隐患整改");
        tvActionMenu.setText(CacheUtil.getProjectName());

        mStatAdapter = new TextRowAdapter(mStatRows, new TextRowAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // Only the last cell ("筛选") reacts. With five cells, position 4 opens the filter
                // and positions 0 to 3 do nothing.
                if (position == mStatRows.size() - 1) {
                    filter();
                }
            }
        });
        // Five columns, so the five statistics cells fill a single row.
        typeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        typeRecycler.setAdapter(mStatAdapter);
        // Fills the grid with dashes before any response, so the filter cell can be tapped at
        // once.
        showStat(null);

        mAdapter = new TextRowAdapter(mRows, new TextRowAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // Repeated taps are dropped so the detail screen does not open twice.
                if (ResubmitUtil.isRepeatClick()) return;
                Intent intent = new Intent(getContext(), RectifyDetailActivity.class);
                // position indexes mList, which holds because mRows is rebuilt from mList in the
                // same order.
                intent.putExtra("key_rectify_id", mList.get(position).getId());
                startActivityForResult(intent, IntentUtil.REQUEST_RECTIFY_DETAIL);
            }
        });
        RecyclerView recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads the counts too, so they match the fresh first page.
                getStat();
                getList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // mPage is not advanced here, only when the page arrives.
                getList(mPage + 1);
            }
        });
    }

    @OnClick(R.id.tv_action_bar_menu)
    public void changeProject() {
        if (ResubmitUtil.isRepeatClick()) return;
        startActivityForResult(new Intent(getContext(), ChangeProjectActivity.class), IntentUtil.REQUEST_CHOOSE_PROJECT);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps on the state view are ignored while a load is running and otherwise restart the
        // whole load.
        if (mLoadStateView.isLoading()) return;
        refresh();
    }

    private void filter() {
        if (ResubmitUtil.isRepeatClick()) return;
        Intent intent = new Intent(getContext(), RectifyFilterActivity.class);
        intent.putExtra("key_house_info", mHouseInfo);
        intent.putExtra("key_responsible_info", mResponsibleInfo);
        intent.putExtra("key_is_red_line", isRedLine);
        intent.putExtra("key_rectify_status", mRectifyStatus);
        startActivityForResult(intent, IntentUtil.REQUEST_RECTIFY_FILTER);
    }

    /**
     * Statistics and the first page, under the loading state; the hidden rows are dropped, so a
     * failed load shows its retry.
     */
    private void refresh() {
        // The content is hidden and the loading state covers the screen until the list response
        // decides between list and empty view.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        mList.clear();
        getStat();
        getList(1);
    }

    private String getHouseId() {
        // A null house id goes out as a null parameter, meaning no house filter.
        return mHouseInfo == null ? null : mHouseInfo.getHouseId();
    }

    private String getResponsibleId() {
        return mResponsibleInfo == null ? null : mResponsibleInfo.getId();
    }

    private void getStat() {
        // The filter fields are read at call time, so they must be set before this runs.
        mRectifyStatElement.setParams(CacheUtil.getProjectId(), null, getHouseId(), getResponsibleId(), isRedLine, mRectifyStatus);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mRectifyStatElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null parse result shows dashes, the same as a failed request.
                showStat(mRectifyStatElement.parseResponse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showStat(null);
            }
        }));
    }

    private void showStat(RectifyStatInfo info) {
        mStatRows.clear();
        // Each cell is a label, a newline and a count, or "-" without data. For example, a total
        // of 12 gives "全部\n12".
        mStatRows.add("全部\n" + (info == null ? "-" : info.getTotal()));
        mStatRows.add("待整改\n" + (info == null ? "-" : info.getWaitNum()));
        mStatRows.add("已整改\n" + (info == null ? "-" : info.getFinishNum()));
        mStatRows.add("红线\n" + (info == null ? "-" : info.getRedLineNum()));
        // Fixed last cell, matched by position in the grid's click listener.
        mStatRows.add("筛选\n▼");
        mStatAdapter.notifyDataSetChanged();
    }

    private void getList(final int page) {
        mRectifyListElement.setParams(CacheUtil.getProjectId(), null, getHouseId(), getResponsibleId(), isRedLine, mRectifyStatus, page, LIMIT);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mRectifyListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The pull spinner is stopped on success and on failure alike.
                pullToRefresh.onRefreshComplete();
                List<RectifyInfo> list = mRectifyListElement.parseResponse(response);
                // A null parse result counts as an empty page.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Example: when page 2 arrives mPage becomes 2, so the next pull-up requests page
                // 3.
                mPage = page;
                // Page 1 replaces what was loaded, and later pages append.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                // A short page is the last one
                pullToRefresh.setMode(list.size() < LIMIT ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                // No records at all shows the empty state instead of the list.
                if (mList.isEmpty()) {
                    VisibleUtil.visible(mLoadStateView);
                    VisibleUtil.gone(mUiContainer);
                    mLoadStateView.loadEmpty();
                    return;
                }
                VisibleUtil.gone(mLoadStateView);
                VisibleUtil.visible(mUiContainer);
                // All rows are rebuilt from mList, keeping their indexes aligned for row clicks.
                mRows.clear();
                for (RectifyInfo info : mList) {
                    // Row format: the classification name with its status in brackets, then on a
                    // second line the house name and entry date.
                    mRows.add(info.getClassifyThreeName() + "  [" + info.getRectifyStatusStr() + "]\n"
                            + info.getHouseName() + "  " + info.getEnteringDate());
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pullToRefresh.onRefreshComplete();
                // With nothing listed, the error message goes to the state view, where a tap
                // retries through reload. Otherwise the list stays and handleError reports the
                // error.
                if (mList.isEmpty()) {
                    mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, getContext()));
                } else {
                    VolleyErrorHelper.handleError(error, getContext());
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IntentUtil.REQUEST_CHOOSE_PROJECT) {
            // ChangeProjectActivity has cached the new project; the old filter belongs to the old one
            tvActionMenu.setText(CacheUtil.getProjectName());
            mHouseInfo = null;
            mResponsibleInfo = null;
            isRedLine = null;
            mRectifyStatus = null;
            refresh();
        } else if (requestCode == IntentUtil.REQUEST_RECTIFY_FILTER && data != null) {
            mHouseInfo = (BuildInfo.HouseInfo) data.getSerializableExtra("key_house_info");
            mResponsibleInfo = (ResponsibleInfo) data.getSerializableExtra("key_responsible_info");
            isRedLine = data.getStringExtra("key_is_red_line");
            mRectifyStatus = data.getStringExtra("key_rectify_status");
            refresh();
        } else if (requestCode == IntentUtil.REQUEST_RECTIFY_DETAIL) {
            // The detail screen may have changed a record's status, so everything reloads.
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled by their element tags, so no response touches the views
        // after they are unbound.
        VolleyUtil.getInstance().cancelPendingRequests(mRectifyListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mRectifyStatElement);
        mUnbinder.unbind();
    }
}
