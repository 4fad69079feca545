/*
 * Shows one work order's detail screen: it loads the order by id through Volley, or from a
 * per-user cache for plan orders when offline, turns it into rows for a RecyclerView adapter and
 * builds a grid of operation buttons below the list. A button click is routed by the button's
 * action codes, then its operate type, either to another screen started for a result or to a
 * direct server operation. Successful operations refetch the detail and set RESULT_OK for the
 * caller, and some also post an EventBus event. onActivityResult then refreshes, closes the screen
 * or submits a stored completion button, depending on the request code. Each request type is keyed
 * by an element object created in initData, and onDestroy cancels pending requests by those keys.
 */
package com.qualelin.server.kinclient.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.repair.RepairEvaluateActivity;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.repair.download.IncidentOperateElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.EventUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.qualelin.server.kinclient.workorder.adapter.WorkOrderDetailRecyclerAdapter;
import com.qualelin.server.kinclient.workorder.download.WoAcceptElement;
import com.qualelin.server.kinclient.workorder.download.WoOperateElement;
import com.qualelin.server.kinclient.workorder.download.WorkOrderDetailElement;
import com.juize.tools.utils.CallPhoneUtil;
import com.juize.tools.utils.DimenUtil;
import com.juize.tools.utils.ImageStrUtil;
import com.juize.tools.utils.NetworkUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.ScreenUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.dialog.BaseConfirmDialog;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshBase;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：工单详情
 */
public class WorkOrderDetailActivity extends BaseSwipBackActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    /**
     * Pulling is disabled in initView; this view only supplies the RecyclerView that shows the
     * detail rows.
     */
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    private RecyclerView recyclerView;
    private WorkOrderDetailRecyclerAdapter mDetailRecyclerAdapter;
    /**
     * Holds the operation buttons, which showOperate removes and rebuilds on every showDetails
     * call.
     */
    @BindView(R.id.id_operate)
    RelativeLayout vOperate;

    /**
     * Order id from the key_incident_id extra, sent as both the incident id and the work order id
     * in every request and screen launch.
     */
    private String mId;
    /**
     * Latest parsed detail, replaced on each successful fetch and null until one succeeds or a
     * cached copy is found; the button handlers read it.
     */
    private IncidentDetailInfo mIncidentDetailInfo;
    /**
     * Each element holds the parameters for one request type, is reused through setParams, and is
     * the key used to cancel that type in onDestroy.
     */
    private WorkOrderDetailElement mIncidentDetailElement;
    private WoAcceptElement mWoAcceptElement;
    private WoOperateElement mWoOperateElement;
    private IncidentOperateElement mIncidentOperateElement;
    /**
     * Shared by the row click listener and the dialog confirm, so the number shown in the dialog
     * is the one that gets dialed.
     */
    private String mPhoneNumber;
    private BaseConfirmDialog mConfirmDialog;

    private boolean isFixedOperate = false;// 是否可追加指派工单按钮
    private boolean isPlan = false;// 是否是计划单
    private boolean isInspect = false;// 是否是巡检单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);

        // A missing boolean extra falls back to false, so by default the order is treated as
        // neither plan nor inspection and gets no fixed assign button.
        mId = getIntent().getStringExtra("key_incident_id");
        isPlan = getIntent().getBooleanExtra("key_is_plan_wo", false);
        isFixedOperate = getIntent().getBooleanExtra("key_fixed_operate", false);
        isInspect = getIntent().getBooleanExtra("key_is_inspect_wo", false);

        // initView creates the adapter and dialog and initData creates the request elements; both
        // must run before the load below, because getIncidentDetail and showDetails use them.
        initView();
        initData();

        // With a network, the loading state is shown and the detail is fetched. Offline, only plan
        // orders use the copy cached by UserCacheUtil, and the empty state is shown when nothing
        // is cached.
        if (NetworkUtil.isNetworkUsable(this)) {
            VisibleUtil.visible(mLoadStateView);
            VisibleUtil.gone(mUiContainer);
            mLoadStateView.loading();
            getIncidentDetail();
        } else if (isPlan) {
            mIncidentDetailInfo = UserCacheUtil.getWorkDetail(mId);
            if (mIncidentDetailInfo != null) {
                VisibleUtil.gone(mLoadStateView);
                VisibleUtil.visible(mUiContainer);
                showDetails();
            } else {
                VisibleUtil.visible(mLoadStateView);
                VisibleUtil.gone(mUiContainer);
                mLoadStateView.loadEmpty();
            }
        }
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        this.finish();
    }

    /**
     * The action bar menu is shown only when the order's isTurn is "1" (set in showDetails). An OK
     * result from this launch closes the screen through onActivityResult.
     */
    @OnClick(R.id.tv_action_bar_menu)
    public void turnWorkOrder() {
        // Returns early when ResubmitUtil.isRepeatClick() is true, so a second tap does not start
        // a second screen.
        if (ResubmitUtil.isRepeatClick()) {
            return;
        }

        Intent turn = new Intent(this, AssignTurnUserActivity.class);
        turn.putExtra("key_wo_id", mId);
        turn.putExtra("key_is_turn_wo", true);
        this.startActivityForResult(turn, IntentUtil.REQUEST_WO_ASSIGN_TURN);
    }

    /**
     * Tapping the load state view retries the fetch; taps are ignored while a load is running or
     * without a usable network, so retries do not stack requests.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (mLoadStateView.isLoading()) {
            return;
        }

        if (!NetworkUtil.isNetworkUsable(this)) {
            return;
        }

        mLoadStateView.loading();
        getIncidentDetail();
    }

    private void initView() {
        tvActionTitle.setText("工单详情");
        tvActionMenu.setText("转单");

        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullToRefresh.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mDetailRecyclerAdapter = new WorkOrderDetailRecyclerAdapter(this);
        recyclerView.setAdapter(mDetailRecyclerAdapter);
        // Phone rows put the number in their view tag. An empty or null tag shows no dialog;
        // otherwise the number is stored so the confirm callback can dial it.
        mDetailRecyclerAdapter.setCallPhoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneNumber = (String) v.getTag();
                if (!TextUtils.isEmpty(mPhoneNumber)) {
                    mConfirmDialog.setConfirmInfo(mPhoneNumber);
                    mConfirmDialog.show();
                }
            }
        });

        // The tag is the detail row; its plan work list goes to PlanWorkMoreActivity as a
        // Serializable extra, and a null tag opens nothing.
        mDetailRecyclerAdapter.setPlanMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ResubmitUtil.isRepeatClick()) {
                    return;
                }

                IncidentDetailInfo.DetailInfo detail = (IncidentDetailInfo.DetailInfo) v.getTag();
                if (detail != null) {
                    Intent intent = new Intent(WorkOrderDetailActivity.this, PlanWorkMoreActivity.class);
                    intent.putExtra("key_plan_work_more", (Serializable) detail.getPlanWoVos());
                    WorkOrderDetailActivity.this.startActivity(intent);
                }
            }
        });

        // One listener is shared by every button built in showOperate, which puts the ButtonInfo
        // in the button's tag. It must be assigned here, before showDetails can run.
        mOperateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncidentDetailInfo.ButtonInfo buttonInfo = (IncidentDetailInfo.ButtonInfo) v.getTag();
                if (buttonInfo != null) {
                    buttonOperate(buttonInfo);
                }
            }
        };

        // The dialog is built once and reused; each call request replaces the info text with the
        // tapped number.
        mConfirmDialog = new BaseConfirmDialog(this);
        mConfirmDialog.setConfirmTitle("您是否需要拨打以下电话？");
        mConfirmDialog.setConfirmInfo("");
        mConfirmDialog.setConfirmButton("取消", "拨打");
        mConfirmDialog.setInfoGravity(Gravity.CENTER);
        mConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onBaseConfirmClick(boolean buttonRight) {
                // buttonRight is true for the second label passed to setConfirmButton; the number
                // is checked again because mPhoneNumber may have changed since the dialog opened.
                if (buttonRight && !TextUtils.isEmpty(mPhoneNumber)) {
                    CallPhoneUtil.callUp(WorkOrderDetailActivity.this, mPhoneNumber);
                }
            }
        });
    }

    /**
     * A new element is created for each request type; the same instance is later passed to
     * cancelPendingRequests, so these must not be replaced after a request is queued.
     */
    private void initData() {
        mIncidentDetailElement = new WorkOrderDetailElement();
        mIncidentOperateElement = new IncidentOperateElement();
        mWoAcceptElement = new WoAcceptElement();
        mWoOperateElement = new WoOperateElement();
    }

    /**
     * Sends the id and the plan and inspect flags. A response that parses to null shows the empty
     * state and leaves the content hidden; a network error shows the VolleyErrorHelper message,
     * and the user can retry through reload.
     */
    private void getIncidentDetail() {
        mIncidentDetailElement.setParams(mId, isPlan, isInspect);
        ListStringRequest request = new ListStringRequest(mIncidentDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mIncidentDetailInfo = mIncidentDetailElement.parseResponse(response);
                if (mIncidentDetailInfo != null) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    showDetails();
                } else {
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, WorkOrderDetailActivity.this));
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds adapter rows in a fixed order: the detail row, then each non-null transaction row,
     * then one footer row. It also rebuilds the buttons and the turn menu. With no detail the
     * adapter gets an empty list and the buttons and menu keep their current state.
     */
    private void showDetails() {
        List<BaseDataInfo> detailList = new ArrayList<>();
        if (mIncidentDetailInfo != null) {
            // woType stays null when there is no DetailInfo. It is copied onto every transaction
            // row below so those rows know the order's woType.
            String woType = null;
            if (mIncidentDetailInfo.getDetailInfo() != null) {
                // The type checks run in order and only the first match sets the date type. An
                // order whose woType is "2" and whose woTypeDetail is "5" takes the first branch,
                // so no inspection name is set; an order matching none of them gets 2.
                woType = mIncidentDetailInfo.getDetailInfo().getWoType();
                // 保养工单
                if ("2".equals(mIncidentDetailInfo.getDetailInfo().getWoType())) {
                    mIncidentDetailInfo.getDetailInfo().setDateType(4);
                }// 巡检工单
                else if ("5".equals(mIncidentDetailInfo.getDetailInfo().getWoTypeDetail())) {
                    mIncidentDetailInfo.getDetailInfo().setDateType(4);
                    String inspection = "";
                    // Uses the name of the first inspection entry, or an empty string when the
                    // list is null, empty or starts with a null.
                    if (mIncidentDetailInfo.getInspectionDetails() != null && mIncidentDetailInfo.getInspectionDetails().size() > 0
                            && mIncidentDetailInfo.getInspectionDetails().get(0) != null) {
                        inspection = mIncidentDetailInfo.getInspectionDetails().get(0).getName();
                    }
                    mIncidentDetailInfo.getDetailInfo().setInspectionName(inspection);
                }// 答疑任务工单
                else if ("6".equals(mIncidentDetailInfo.getDetailInfo().getWoTypeStr())) {
                    mIncidentDetailInfo.getDetailInfo().setDateType(7);
                }// 投诉工单
                else if ("cmplain".equals(mIncidentDetailInfo.getDetailInfo().getIncidentType())) {
                    mIncidentDetailInfo.getDetailInfo().setDateType(3);
                } else {
                    mIncidentDetailInfo.getDetailInfo().setDateType(2);
                }
                // The detail row is added after its date type is set, so the adapter sees the
                // final value.
                detailList.add(mIncidentDetailInfo.getDetailInfo());
            }
            if (mIncidentDetailInfo.getTransactionList() != null) {
                for (int i = 0; i < mIncidentDetailInfo.getTransactionList().size(); i++) {
                    IncidentDetailInfo.TransactionInfo recordInfo = mIncidentDetailInfo.getTransactionList().get(i);
                    // Null entries are skipped; the rest get the order's woType, which stays null
                    // when there is no detail row.
                    if (recordInfo != null) {
                        recordInfo.setWoType(woType);
                        detailList.add(recordInfo);
                    }
                }
            }
            List<IncidentDetailInfo.ButtonInfo> operateList = mIncidentDetailInfo.getOperateButtonList();
            // A null list is replaced so the appends below and the size() for the footer work.
            if (operateList == null) {
                operateList = new ArrayList<>();
            }

            // The local assign button (operate type "1001") needs all of these: the caller's
            // key_fixed_operate flag, a detail with status "01", and a cached user whose isAssign
            // is "1".
            if (isFixedOperate && mIncidentDetailInfo.getDetailInfo() != null
                    && "01".equals(mIncidentDetailInfo.getDetailInfo().getWoStatus())
                    && CacheUtil.getUserInfo() != null
                    && "1".equals(CacheUtil.getUserInfo().getIsAssign())) {
                IncidentDetailInfo.ButtonInfo orderInfo = new IncidentDetailInfo.ButtonInfo();
                orderInfo.setOperateType("1001");
                orderInfo.setOperateName("指派工单");
                operateList.add(orderInfo);
            }

            // 保养工单结束
            if (mIncidentDetailInfo.getDetailInfo() != null
                    && "2".equals(mIncidentDetailInfo.getDetailInfo().getWoType())
                    && ("05".equals(mIncidentDetailInfo.getDetailInfo().getWoStatus()) || "20".equals(mIncidentDetailInfo.getDetailInfo().getWoStatus()))) {
                // Appended for woType "2" in status "05" or "20"; the check below adds a "1003"
                // button for woTypeDetail "5". An order matching both conditions gets both
                // buttons.
                IncidentDetailInfo.ButtonInfo orderInfo = new IncidentDetailInfo.ButtonInfo();
                orderInfo.setOperateType("1002");
                orderInfo.setOperateName("详情");
                operateList.add(orderInfo);
            }

            // 巡检工单结束
            if (mIncidentDetailInfo.getDetailInfo() != null
                    && "5".equals(mIncidentDetailInfo.getDetailInfo().getWoTypeDetail())
                    && ("05".equals(mIncidentDetailInfo.getDetailInfo().getWoStatus()) || "20".equals(mIncidentDetailInfo.getDetailInfo().getWoStatus()))) {
                IncidentDetailInfo.ButtonInfo orderInfo = new IncidentDetailInfo.ButtonInfo();
                orderInfo.setOperateType("1003");
                orderInfo.setOperateName("详情");
                operateList.add(orderInfo);
            }

            // The footer receives the final count, including local buttons; for example, two
            // server buttons plus the assign button give 3.
            showOperate(operateList);
            detailList.add(new IncidentDetailInfo.FootInfo(1, operateList.size()));
            if (mIncidentDetailInfo.getDetailInfo() != null
                    && "1".equals(mIncidentDetailInfo.getDetailInfo().getIsTurn())) {
                VisibleUtil.visible(tvActionMenu);
            } else {
                VisibleUtil.gone(tvActionMenu);
            }
        }

        mDetailRecyclerAdapter.setList(detailList);
    }

    /**
     * Old buttons are removed first so a refresh does not stack them; a null or empty list hides
     * the container instead.
     */
    private void showOperate(List<IncidentDetailInfo.ButtonInfo> buttonList) {
        if (buttonList != null && buttonList.size() > 0) {
            VisibleUtil.visible(vOperate);
            vOperate.removeAllViews();
            // Usable width is the screen width minus 65dp; all sizes are converted from dp to
            // pixels before the layout math below.
            int width = ScreenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 65);
            int buttonWidth = DimenUtil.dp2px(this, 250);
            int height = DimenUtil.dp2px(this, 44);
            int margin = DimenUtil.dp2px(this, 15);
            int padding = DimenUtil.dp2px(this, 5);

            for (int i = 0; i < buttonList.size(); i++) {
                IncidentDetailInfo.ButtonInfo button = buttonList.get(i);
                // A null entry is skipped but i still advances, so its grid cell is left empty,
                // while the width still counts it in buttonList.size().
                if (button == null) {
                    continue;
                }
                Button operateButton = new Button(this);
                operateButton.setBackgroundResource(R.drawable.round_button_theme);
                operateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                operateButton.setTextColor(getResources().getColor(R.color.theme_white));
                operateButton.setGravity(Gravity.CENTER);
                operateButton.setEllipsize(TextUtils.TruncateAt.END);
                operateButton.setSingleLine(true);
                operateButton.setPadding(padding, 0, padding, 0);
                // With more than one button, each takes half the width left after four margins and
                // they sit two per row. Example at 3 px per dp on a 1080 px screen: width 885,
                // margin 45, height 132, w = (885 - 180) / 2 = 352; button 3 gets top 1 * (132 +
                // 45) = 177 and left 1 * (352 + 90) + 45 = 487. A single button is 750 px wide,
                // with left (885 - 750) / 2 = 67.
                int w = buttonWidth;
                if (buttonList.size() > 1) {
                    w = (width - 4 * margin) / 2;
                }
                RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(w, height);
                buttonParams.topMargin = (i / 2) * (height + margin);
                if (buttonList.size() > 1) {
                    buttonParams.leftMargin = (i % 2) * (w + 2 * margin) + margin;
                } else {
                    buttonParams.leftMargin = (width - w) / 2;
                }
                vOperate.addView(operateButton, buttonParams);
                operateButton.setText(button.getOperateName());
                // The tag is read only when the button is clicked, so setting it after the
                // listener is fine.
                operateButton.setOnClickListener(mOperateListener);
                operateButton.setTag(button);
            }
        } else {
            VisibleUtil.gone(vOperate);
        }
    }

    /**
     * Called only from buttonOperateOld. Sends the button's operate id with empty strings and 0.
     * On success it toasts the operation name, refetches the detail and sets RESULT_OK; unlike
     * woOprate, it posts no EventBus event.
     */
    private void incidentOperate(final IncidentDetailInfo.ButtonInfo info) {
        showLoadingDialog();
        mIncidentOperateElement.setParams(mId, info.getOperateId(), "",  "", 0);
        JsonStringRequest request = new JsonStringRequest(mIncidentOperateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(WorkOrderDetailActivity.this, info.getOperateName() + "成功");
                refreshDetail();
                setResult(RESULT_OK);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, WorkOrderDetailActivity.this);
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    /**
     * Called only from buttonOperateOld for operate type "1000". Success toasts, refetches, sets
     * RESULT_OK and posts EventUtil(4); failures only dismiss the dialog and pass the error to
     * VolleyErrorHelper.
     */
    private void acceptWo(String incidentId) {
        showLoadingDialog();
        mWoAcceptElement.setParams(incidentId, "", "", "");
        JsonStringRequest request = new JsonStringRequest(mWoAcceptElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(WorkOrderDetailActivity.this, "接单成功");
                refreshDetail();
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventUtil(4));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, WorkOrderDetailActivity.this);
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    /**
     * Assigned in initView and used by every button created in showOperate.
     */
    private View.OnClickListener mOperateListener;
    @Deprecated
    private void buttonOperateOld(IncidentDetailInfo.ButtonInfo buttonInfo) {
        if (buttonInfo != null) {
            if ("01".equals(buttonInfo.getButtonType())) { // 开始
                incidentOperate(buttonInfo);
            } else if ("06".equals(buttonInfo.getButtonType())) { // 暂停
                Intent operate = new Intent(this, WorkOrderOperateActivity.class);
                operate.putExtra("key_incident_id", mId);
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("07".equals(buttonInfo.getButtonType())) { // 暂停结束
                Intent operate = new Intent(this, WorkOrderOperateActivity.class);
                operate.putExtra("key_incident_id", mId);
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("1000".equals(buttonInfo.getOperateType())) {
                acceptWo(mId);
            } else if ("1001".equals(buttonInfo.getOperateType())) {
                Intent turn = new Intent(this, AssignTurnUserActivity.class);
                turn.putExtra("key_wo_id", mId);
                this.startActivityForResult(turn, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            } else if ("08".equals(buttonInfo.getButtonType())) { // 完成
                // When isComplete is "1" the operation is sent at once. Otherwise the button is
                // stored and the plan work list or merge screen opens, and an OK result from that
                // screen submits the stored button through woOprate.
                if (isPlanWorkComplete()) {
                    incidentOperate(buttonInfo);
                } else {
                    mPlanWorkButtonInfo = buttonInfo;
                    Intent more = new Intent(this, PlanWorkListActivity.class);
                    if (isPlanWorkMerge()) {
                        more = new Intent(this, PlanWorkMergeActivity.class);
                    }
                    more.putExtra("key_incident_id", mId);
                    more.putExtra("key_is_plan_work_finished", false);
                    this.startActivityForResult(more, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
                }
            } else if ("09".equals(buttonInfo.getButtonType())) {// 更多计划工单
                Intent more = new Intent(this, PlanWorkListActivity.class);
                if (isPlanWorkMerge()) {
                    more = new Intent(this, PlanWorkMergeActivity.class);
                }

                more.putExtra("key_incident_id", mId);
                more.putExtra("key_is_plan_work_finished", true);
                this.startActivityForResult(more, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
            } else if ("10".equals(buttonInfo.getButtonType())) {// 转单
                Intent operate = new Intent(this, WorkOrderOperateActivity.class);
                operate.putExtra("key_incident_id", mId);
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("04".equals(buttonInfo.getButtonType())) {
                Intent operate = new Intent(this, WorkOrderUpdateActivity.class);
                operate.putExtra("key_incident_info", mIncidentDetailInfo.getDetailInfo());
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("13".equals(buttonInfo.getButtonType())) {// 完成
                Intent operate = new Intent(this, WorkOrderOperateActivity.class);
                operate.putExtra("key_incident_id", mId);
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            }
        }
    }

    /**
     * The branches are tested in order and the first match wins. For example, a button whose
     * actions contain both "actionType_103" and "actionType_105" opens the operate screen, not the
     * evaluate screen. The operate type checks apply only when no action code matches.
     */
    private void buttonOperate(IncidentDetailInfo.ButtonInfo buttonInfo) {
        if (buttonInfo != null) {
            // When splitImageStr returns null, an empty list is used, so only the operate type
            // checks can match; the buttons added in showDetails have their operate type set but
            // no actions.
            String[] actions = ImageStrUtil.splitImageStr(buttonInfo.getActions());
            List<String> actionList;
            if (actions == null) {
                actionList = new ArrayList<>();
            } else {
                actionList = Arrays.asList(actions);
            }

            if (actionList.contains("actionType_103")) { // 开始
                Intent operate = new Intent(this, WorkOrderOperateActivity.class);
                operate.putExtra("key_incident_id", mId);
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if (actionList.contains("actionType_104")
                    || actionList.contains("actionType_107")
                    || actionList.contains("actionType_108")) { // 转单
                Intent turn = new Intent(this, AssignTurnUserActivity.class);
                turn.putExtra("key_wo_id", mId);
                turn.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(turn, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            } else if (actionList.contains("actionType_105")) { // 评价
                Intent evaluate = new Intent(this, RepairEvaluateActivity.class);
                evaluate.putExtra("key_incident_id", mId);
                evaluate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(evaluate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if (actionList.contains("actionType_100")) { // 完成
                // Both paths store the button before leaving, so that onActivityResult can submit
                // it when the plan work or inspection screen returns OK.
                if (isInspect) {
                    mPlanWorkButtonInfo = buttonInfo;
                    doInspect(false);
                } else {
                    mPlanWorkButtonInfo = buttonInfo;
                    Intent more = new Intent(this, PlanWorkListActivity.class);
                    if (isPlanWorkMerge()) {
                        more = new Intent(this, PlanWorkMergeActivity.class);
                    }
                    more.putExtra("key_incident_id", mId);
                    more.putExtra("key_is_plan_work_finished", false);
                    // The status extra is added only when a detail is loaded; otherwise the
                    // started screen gets no key_wo_status.
                    if (mIncidentDetailInfo != null && mIncidentDetailInfo.getDetailInfo() != null) {
                        more.putExtra("key_wo_status", mIncidentDetailInfo.getDetailInfo().getWoStatus());
                    }
                    this.startActivityForResult(more, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
                }
            } else if (actionList.contains("actionType_101")
                    || actionList.contains("actionType_102")) { // 编辑工单
                // For woType "2" editing is refused with a toast and nothing is started;
                // "actionType_101" is checked before "actionType_102", so a button carrying both
                // shows the first message.
                if (mIncidentDetailInfo != null && mIncidentDetailInfo.getDetailInfo() != null
                        && "2".equals(mIncidentDetailInfo.getDetailInfo().getWoType())) {// 设备维保工单修改
                    if (actionList.contains("actionType_101")) {
                        ToastUtil.showToast(this, "不支持修改工单业务");
                    } else if (actionList.contains("actionType_102")) {
                        ToastUtil.showToast(this, "不支持修改工单信息");
                    }
                    return;
                }

                Intent operate = new Intent(this, WorkOrderUpdateActivity.class);
                operate.putExtra("key_incident_info", mIncidentDetailInfo.getDetailInfo());
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if (actionList.contains("actionType_119")) { // 人脸识别
                Intent operate = new Intent(this, FaceAuthActivity.class);
                operate.putExtra("key_incident_id", mId);
                operate.putExtra("key_incident_operate", buttonInfo);
                this.startActivityForResult(operate, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("1001".equals(buttonInfo.getOperateType())) {
                Intent turn = new Intent(this, AssignTurnUserActivity.class);
                turn.putExtra("key_wo_id", mId);
                this.startActivityForResult(turn, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            } else if ("1002".equals(buttonInfo.getOperateType())) {// 更多计划工单
                Intent more = new Intent(this, PlanWorkListActivity.class);
                if (isPlanWorkMerge()) {
                    more = new Intent(this, PlanWorkMergeActivity.class);
                }

                more.putExtra("key_incident_id", mId);
                more.putExtra("key_is_plan_work_finished", true);
                this.startActivityForResult(more, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
            } else if ("1003".equals(buttonInfo.getOperateType())) {// 巡检点
                doInspect(true);
            } else {
                // Any other button, including a server button with unrecognized actions, is
                // submitted directly as an operation with no extra screen.
                woOprate(mId, buttonInfo);
            }
        }
    }

    /**
     * Reached from the fallback in buttonOperate and from onActivityResult after a plan work or
     * inspection screen returns OK. Success toasts the operation name, refetches, sets RESULT_OK
     * and posts EventUtil(4).
     */
    private void woOprate(String incidentId, final IncidentDetailInfo.ButtonInfo info) {
        showLoadingDialog();
        mWoOperateElement.setParams(incidentId, info.getOperateId(), "", "", 0);
        JsonStringRequest request = new JsonStringRequest(mWoOperateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(WorkOrderDetailActivity.this, info.getOperateName() + "成功");
                refreshDetail();
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventUtil(4));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, WorkOrderDetailActivity.this);
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    /**
     * Set by the completion branches just before they start a screen for
     * REQUEST_PLAN_WORK_OPERATE; onActivityResult submits it when that screen returns OK.
     */
    private IncidentDetailInfo.ButtonInfo mPlanWorkButtonInfo;
    /**
     * Gives false when no detail is loaded, so completion then goes through the plan work screen.
     */
    private boolean isPlanWorkComplete() {
        if (mIncidentDetailInfo != null && mIncidentDetailInfo.getDetailInfo() != null) {
            return "1".equals(mIncidentDetailInfo.getDetailInfo().getIsComplete());
        }
        return false;
    }
    /**
     * A notCreateSub of "0" selects the merge screen; without a detail the plain list screen is
     * used.
     */
    private boolean isPlanWorkMerge() {
        if (mIncidentDetailInfo != null && mIncidentDetailInfo.getDetailInfo() != null) {
            return "0".equals(mIncidentDetailInfo.getDetailInfo().getNotCreateSub());
        }
        return false;
    }

    /**
     * isFinished is true from the "1003" button and false from a completion click. The inspection
     * screen shares REQUEST_PLAN_WORK_OPERATE with the plan work screens, so its OK result goes
     * through the same mPlanWorkButtonInfo check.
     */
    private void doInspect(boolean isFinished) {
        String inspectionName = "";
        if (mIncidentDetailInfo != null && mIncidentDetailInfo.getInspectionDetails() != null && mIncidentDetailInfo.getInspectionDetails().size() > 0
                && mIncidentDetailInfo.getInspectionDetails().get(0) != null) {
            inspectionName = mIncidentDetailInfo.getInspectionDetails().get(0).getName();
        }

        Intent intent = new Intent(this, InspectWorkDetailActivity.class);
        intent.putExtra("key_incident_id", mId);
        intent.putExtra("key_city_name", inspectionName);
        intent.putExtra("key_is_plan_work_finished", isFinished);
        this.startActivityForResult(intent, IntentUtil.REQUEST_PLAN_WORK_OPERATE);
    }

    /**
     * Hides the content behind the loading state while refetching, so the user cannot tap buttons
     * built from the old detail.
     */
    private void refreshDetail() {
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getIncidentDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from an operate, edit, evaluate or face screen refetches the detail and
        // passes RESULT_OK on to this screen's caller.
        if (requestCode == IntentUtil.REQUEST_INCIDENT_OPERATE && resultCode == RESULT_OK) {
            refreshDetail();
            setResult(RESULT_OK);
        } else if (requestCode == IntentUtil.REQUEST_WO_ASSIGN_TURN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == IntentUtil.REQUEST_PLAN_WORK_OPERATE && resultCode == RESULT_OK) {
            // Nothing is submitted when no completion button was stored, for example after the
            // finished views opened from the "1002" or "1003" buttons.
            if (mPlanWorkButtonInfo != null) {
                woOprate(mId, mPlanWorkButtonInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request type is cancelled by its element key, so responses arriving after the
        // screen is gone are dropped.
        VolleyUtil.getInstance().cancelPendingRequests(mIncidentDetailElement);
        VolleyUtil.getInstance().cancelPendingRequests(mIncidentOperateElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoAcceptElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoOperateElement);
    }
}
