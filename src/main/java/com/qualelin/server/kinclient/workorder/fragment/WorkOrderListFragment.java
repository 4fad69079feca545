/*
 * Shows one status of the current project's work orders as a paged pull-to-refresh list, and lets
 * a row open a detail screen, accept the order or assign it. onCreateView wires the adapter's
 * click listeners and both pull directions to load(), which sends a Volley list request. Its
 * answer replaces (page 1) or extends mRows and sets mPage and hasMore. showList() then rebuilds
 * the adapter's whole list from head rows, the orders and one trailing row. A successful accept
 * posts an EventBus event that makes every registered list, this one included, reload page 1, and
 * so does an OK result from any started screen.
 */
package com.qualelin.server.kinclient.workorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseFragment;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.EventUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.qualelin.server.kinclient.workorder.AssignTurnUserActivity;
import com.qualelin.server.kinclient.workorder.GoodsOrderDetailActivity;
import com.qualelin.server.kinclient.workorder.WorkOrderDetailActivity;
import com.qualelin.server.kinclient.workorder.adapter.LobbyRecyclerAdapter;
import com.qualelin.server.kinclient.workorder.data.WorkOrderInfo;
import com.qualelin.server.kinclient.workorder.download.WoAcceptElement;
import com.qualelin.server.kinclient.workorder.download.WorkOrderListElement;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshBase;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the work-order tab: the user's orders of one status, page by page, with the row
 * actions of LobbyRecyclerAdapter. The lobby (HomeFragment) shows its list through this class too.
 */
public class WorkOrderListFragment extends BaseFragment {

    /**
     * Page size sent with every list request. An answer of exactly LIMIT rows means more may
     * follow, so a last page of exactly 10 still allows one more pull, which comes back empty and
     * ends paging.
     */
    private static final int LIMIT = 10;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding nulls the
     * bound view fields.
     */
    private Unbinder mUnbinder;
    /**
     * Built anew in each onCreateView; showList always hands it the complete list rather than
     * appending to it.
     */
    protected LobbyRecyclerAdapter mAdapter;

    /**
     * Reused for every page request, with setParams overwriting its parameters before each send;
     * onDestroyView passes it to cancelPendingRequests.
     */
    protected WorkOrderListElement mListElement = new WorkOrderListElement();
    private WoAcceptElement mWoAcceptElement = new WoAcceptElement();
    /**
     * Orders of all pages loaded so far, in answer order; cleared only when a page-1 answer
     * arrives, so a failed refresh leaves the old rows on screen.
     */
    private List<WorkOrderInfo> mRows = new ArrayList<>();
    /**
     * Last page that answered successfully. A pull-up asks for mPage + 1, so a page that failed is
     * simply requested again on the next pull.
     */
    private int mPage;
    /**
     * Whether the last answer was a full page; it decides the pull mode and whether the footer row
     * is added.
     */
    private boolean hasMore;

    /**
     * Both values go into the arguments bundle that load() reads on every request, so they are
     * kept when the system re-creates the fragment.
     */
    public static WorkOrderListFragment newInstance(String woType, String woStatus) {
        Bundle args = new Bundle();
        args.putString("key_wo_type", woType);
        args.putString("key_wo_status", woStatus);
        WorkOrderListFragment fragment = new WorkOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_order_list, container, false);
        // Must run before the list setup below, which uses the bound pullToRefresh and
        // mLoadStateView.
        mUnbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onEvent only reaches a fragment
        // whose views exist.
        EventBus.getDefault().register(this);
        pullToRefresh.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LobbyRecyclerAdapter(getContext());
        // The adapter's holders read the listeners when they are made: set them before any list.
        mAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail((WorkOrderInfo) v.getTag());
            }
        });
        mAdapter.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Supervision rows carry the order as the plain tag, the others under tag_first.
                Object tag = v.getTag(R.id.tag_first);
                accept((WorkOrderInfo) (tag != null ? tag : v.getTag()));
            }
        });
        mAdapter.setAssignListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AssignTurnUserActivity.class);
                // Only the order id is passed to the assign screen; its OK result reloads the list
                // through onActivityResult.
                intent.putExtra("key_wo_id", ((WorkOrderInfo) v.getTag()).getId());
                startActivityForResult(intent, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            }
        });
        pullToRefresh.getRefreshableView().setAdapter(mAdapter);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up appends the next page; mPage advances only once that page answers.
                load(mPage + 1);
            }
        });
        // The full-screen loading state stays until the first answer hides it. If the list is
        // empty when an error comes, it turns into the failure state, and a tap on it calls
        // reload.
        mLoadStateView.loading();
        refresh();
        return view;
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is showing, so one tap cannot queue duplicate first-page
        // requests.
        if (!mLoadStateView.isLoading()) {
            mLoadStateView.loading();
            refresh();
        }
    }

    /**
     * Every reload path here goes through this method: pull-down, the load-state tap, events and
     * activity results. An override therefore sees them all.
     */
    protected void refresh() {
        load(1);
    }

    private void load(final int page) {
        // Without newInstance there may be no arguments; an empty bundle then sends null status
        // and type.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // The project id is read from the cache on each call, so a project switch takes effect on
        // the next load.
        mListElement.setParams(CacheUtil.getProjectId(), args.getString("key_wo_status"), args.getString("key_wo_type"), page, LIMIT);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<WorkOrderInfo> rows = mListElement.parseResponse(response);
                // A null parse counts as an empty page, which also ends paging, since 0 is not
                // LIMIT.
                if (rows == null) {
                    rows = new ArrayList<>();
                }
                // Clearing only once the answer is in keeps the old list visible while a refresh
                // is pending.
                if (page == 1) {
                    mRows.clear();
                }
                for (WorkOrderInfo row : rows) {
                    // Each row gets its display kind before it reaches the adapter; openDetail
                    // later tests for kind 3.
                    row.setDateType(rowType(row));
                    mRows.add(row);
                }
                mPage = page;
                // Example: 10 rows gives hasMore true and enables pull-up; 7 rows ends paging and
                // adds the footer.
                hasMore = rows.size() == LIMIT;
                VisibleUtil.gone(mLoadStateView);
                showList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the pull indicator even on failure, since showList is not reached on this
                // path.
                pullToRefresh.onRefreshComplete();
                // With no rows, the full-screen failure view with tap-to-retry is shown; otherwise
                // the rows stay and only the error is reported.
                if (mRows.isEmpty()) {
                    VisibleUtil.visible(mLoadStateView);
                    mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, getContext()));
                } else {
                    VolleyErrorHelper.handleError(error, getContext());
                }
            }
        }));
    }

    /**
     * The row kind of an order: goods and service ("3"/"4"), supervision (woType "6"), quality
     * (woTypeDetail "5"), else an incident (repair, complaint, plan).
     */
    static int rowType(WorkOrderInfo info) {
        // woType is tested before woTypeDetail, so an order with woType "3" and woTypeDetail "5"
        // is kind 3, not 5.
        if ("3".equals(info.getWoType()) || "4".equals(info.getWoType())) {
            return 3;
        } else if ("6".equals(info.getWoType())) {
            return 100;
        } else if ("5".equals(info.getWoTypeDetail())) {
            return 5;
        }
        return 0;
    }

    /**
     * Rows above the orders; the lobby adds its dashboard.
     */
    protected void addHead(List<BaseDataInfo> list) {
    }

    protected void showList() {
        pullToRefresh.onRefreshComplete();
        // Pull-up is offered only while hasMore is true, so no page past an incomplete one is ever
        // requested.
        pullToRefresh.setMode(hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        List<BaseDataInfo> list = new ArrayList<>();
        // Head rows are added first so they stay at the top after every rebuild; the base method
        // adds none.
        addHead(list);
        list.addAll(mRows);
        // An empty row when there is nothing, a footer once the last page is in.
        if (mRows.isEmpty()) {
            list.add(new BaseDataInfo(6));
        } else if (!hasMore) {
            list.add(new BaseDataInfo(1));
        }
        mAdapter.setList(list);
    }

    private void openDetail(WorkOrderInfo info) {
        // Only kind 3 rows (woType "3" or "4" in rowType) open the goods screen; every other kind
        // opens the general detail screen.
        boolean goods = info.getDateType() == 3;
        Intent intent = new Intent(getContext(), goods ? GoodsOrderDetailActivity.class : WorkOrderDetailActivity.class);
        intent.putExtra("key_incident_id", info.getId());
        // Both flags are derived from the order itself; the detail screen is not given the row
        // kind.
        intent.putExtra("key_is_plan_wo", "plan".equals(info.getIncidentType()));
        intent.putExtra("key_is_inspect_wo", "5".equals(info.getWoTypeDetail()));
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_DETAIL);
    }

    private void accept(WorkOrderInfo info) {
        showLoadingDialog();
        // Only the order id is sent; the three other parameters are passed as empty strings.
        mWoAcceptElement.setParams(info.getId(), "", "", "");
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mWoAcceptElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(getContext(), "接单成功");
                // Every list (this one included) reloads on it.
                EventBus.getDefault().post(new EventUtil(4));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // A failed accept only reports the error; the list is not reloaded.
                VolleyErrorHelper.handleError(error, getContext());
            }
        }));
    }

    public void onEvent(EventUtil event) {
        // Other event types are ignored.
        if (event.getType() == 4) {
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: whichever started screen returns OK triggers a reload of page
        // 1.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling both pending requests keeps their callbacks from touching views that unbind()
        // is about to null.
        VolleyUtil.getInstance().cancelPendingRequests(mListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoAcceptElement);
        mUnbinder.unbind();
    }
}
