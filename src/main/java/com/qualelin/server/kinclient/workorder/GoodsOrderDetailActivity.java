/*
 * Shows one work order's detail screen: it loads the order from the server, turns the response
 * into typed rows for a RecyclerView adapter, and builds a row of action buttons from the order's
 * button list. A tap on a button either opens another screen for a result or sends the operation
 * straight to the server. After a success it reloads the detail and reports RESULT_OK to the
 * caller. The parsed response in mIncidentDetailInfo is shared by the rendering and routing
 * methods, and the phone number in mPhoneNumber is shared between the adapter's click and the
 * confirm dialog. initData must run before the first getIncidentDetail, because every request
 * reuses the element objects it creates, and onDestroy cancels pending requests through those same
 * objects.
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
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo.ButtonInfo;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo.FootInfo;
import com.qualelin.server.kinclient.repair.download.IncidentOperateElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.EventUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.qualelin.server.kinclient.workorder.adapter.GoodsOrderDetailRecyclerAdapter;
import com.qualelin.server.kinclient.workorder.data.SubscibeDetailInfo;
import com.qualelin.server.kinclient.workorder.download.GoodsOrderDetailElement;
import com.qualelin.server.kinclient.workorder.download.WoAcceptElement;
import com.qualelin.server.kinclient.workorder.download.WoOperateElement;
import com.juize.tools.utils.CallPhoneUtil;
import com.juize.tools.utils.DimenUtil;
import com.juize.tools.utils.ImageStrUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.ScreenUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.dialog.BaseConfirmDialog;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.pulltorefresh.PullToRefreshBase;
import com.juize.tools.views.pulltorefresh.PullToRefreshRecyclerView;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsOrderDetailActivity extends BaseSwipBackActivity {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.id_operate)
    RelativeLayout vOperate;

    private RecyclerView recyclerView;
    private GoodsOrderDetailRecyclerAdapter mAdapter;

    /**
     * Order id read from the launching intent; it is used as the id for the detail request, the
     * direct operation request and every screen started from here.
     */
    private String mId;
    /**
     * Written by the adapter's phone click and read by the dialog's confirm callback; there is one
     * dialog, so the number tapped last is the one dialed.
     */
    private String mPhoneNumber;
    private BaseConfirmDialog mConfirmDialog;

    private GoodsOrderDetailElement mIncidentDetailElement;
    /**
     * Last parsed detail response; null until a load succeeds, and set back to null when a
     * response fails to parse, which makes isGoodsOrder return false.
     */
    private SubscibeDetailInfo mIncidentDetailInfo;
    private IncidentOperateElement mIncidentOperateElement;
    private WoAcceptElement mWoAcceptElement;
    private WoOperateElement mWoOperateElement;

    /**
     * One listener shared by all the buttons built in showOperate; it finds out which operation
     * was tapped from the ButtonInfo stored as the view's tag.
     */
    private View.OnClickListener mOperateListener;
    /**
     * When true, showDetails may add a locally built assign button to the server's buttons.
     */
    private boolean isFixedOperate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
        // Both extras come from the caller; if the id is missing, mId is null and is still passed
        // on to the detail request.
        mId = getIntent().getStringExtra("key_incident_id");
        isFixedOperate = getIntent().getBooleanExtra("key_fixed_operate", false);
        initView();
        initData();

        // The first load uses the same loading transition as refreshDetail, and content stays
        // hidden until a response parses to a non-null object.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getIncidentDetail();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_action_bar_menu)
    public void turnWorkOrder() {
        // Drops rapid repeat taps so that only one transfer screen is started.
        if (ResubmitUtil.isRepeatClick()) {
            return;
        }
        Intent intent = new Intent(this, AssignTurnUserActivity.class);
        intent.putExtra("key_wo_id", mId);
        intent.putExtra("key_is_turn_wo", true);
        // A RESULT_OK from this screen is handled in onActivityResult by closing this activity as
        // well.
        startActivityForResult(intent, IntentUtil.REQUEST_WO_ASSIGN_TURN);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps on the status view while a request is in flight, so a tap cannot queue a
        // second detail request.
        if (mLoadStateView.isLoading()) {
            return;
        }
        mLoadStateView.loading();
        getIncidentDetail();
    }

    private void initView() {
        tvActionTitle.setText("工单详情");
        tvActionMenu.setText("转单");
        // Pull-to-refresh is turned off; reloading happens only through reload and refreshDetail.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullToRefresh.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new GoodsOrderDetailRecyclerAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setCallPhoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the number as the view's tag; a null or empty tag opens no
                // dialog.
                mPhoneNumber = (String) v.getTag();
                if (!TextUtils.isEmpty(mPhoneNumber)) {
                    mConfirmDialog.setConfirmInfo(mPhoneNumber);
                    mConfirmDialog.show();
                }
            }
        });
        mOperateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonInfo buttonInfo = (ButtonInfo) v.getTag();
                if (buttonInfo != null) {
                    buttonOperate(buttonInfo);
                }
            }
        };

        // The phone listener above reads mConfirmDialog only when it is clicked, so building the
        // dialog after registering that listener is fine once initView has returned.
        mConfirmDialog = new BaseConfirmDialog(this);
        mConfirmDialog.setConfirmTitle("您是否需要拨打以下电话？");
        mConfirmDialog.setConfirmInfo("");
        mConfirmDialog.setConfirmButton("取消", "拨打");
        mConfirmDialog.setInfoGravity(Gravity.CENTER);
        mConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onBaseConfirmClick(boolean isConfirm) {
                // Only the confirm button dials, and the number is checked again in case it was
                // cleared.
                if (isConfirm) {
                    if (!TextUtils.isEmpty(mPhoneNumber)) {
                        CallPhoneUtil.callUp(GoodsOrderDetailActivity.this, mPhoneNumber);
                    }
                }
            }
        });
    }

    /**
     * Each element is created once and reused for every request of its kind; setParams overwrites
     * its parameters before each send.
     */
    private void initData() {
        mIncidentDetailElement = new GoodsOrderDetailElement();
        mIncidentOperateElement = new IncidentOperateElement();
        mWoAcceptElement = new WoAcceptElement();
        mWoOperateElement = new WoOperateElement();
    }


    /**
     * A response that parses to null shows the empty state, and a network error shows the failure
     * message; tapping the status view in either state calls reload.
     */
    private void getIncidentDetail() {
        mIncidentDetailElement.setParams(mId);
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
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, GoodsOrderDetailActivity.this));
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    /**
     * Flattens the detail into one mixed list, and each row's dateType tells the adapter which row
     * kind to draw. For example, a non-"4" order with two products and one transaction gives
     * detail(2), product(3), product(3), payment(4), transaction, footer.
     */
    private void showDetails() {
        List list = new ArrayList<>();
        if (mIncidentDetailInfo != null) {
            if (mIncidentDetailInfo.getDetailInfo() != null) {
                // An order of type "4" gets a single detail row of kind 5, with no product or
                // payment rows.
                if ("4".equals(mIncidentDetailInfo.getDetailInfo().getWoType())) {
                    mIncidentDetailInfo.getDetailInfo().setDateType(5);
                    list.add(mIncidentDetailInfo.getDetailInfo());
                } else {
                    mIncidentDetailInfo.getDetailInfo().setDateType(2);
                    list.add(mIncidentDetailInfo.getDetailInfo());
                    if (mIncidentDetailInfo.getDetailInfo().getSubProductInfoList() != null) {
                        // Null product entries are skipped, so the number of product rows can be
                        // smaller than the list size.
                        for (int j = 0; j < mIncidentDetailInfo.getDetailInfo().getSubProductInfoList().size(); j++) {
                            SubscibeDetailInfo.ProductInfo productInfo = mIncidentDetailInfo.getDetailInfo().getSubProductInfoList().get(j);
                            if (productInfo != null) {
                                productInfo.setDateType(3);
                                list.add(productInfo);
                            }
                        }
                    }
                    // The payment row is a new object filled with copies of the detail's cost,
                    // count and id fields, so the adapter can draw it as its own row.
                    SubscibeDetailInfo.PaymentInfo paymentInfo = new SubscibeDetailInfo.PaymentInfo();
                    paymentInfo.setDateType(4);
                    paymentInfo.setActualCost(mIncidentDetailInfo.getDetailInfo().getActualCost());
                    paymentInfo.setActualId(mIncidentDetailInfo.getDetailInfo().getActualId());
                    paymentInfo.setId(mIncidentDetailInfo.getDetailInfo().getId());
                    paymentInfo.setTotalNum(mIncidentDetailInfo.getDetailInfo().getTotalNum());
                    paymentInfo.setCouponCostStr(mIncidentDetailInfo.getDetailInfo().getCouponCostStr());
                    paymentInfo.setPostageCostStr(mIncidentDetailInfo.getDetailInfo().getPostageCostStr());
                    list.add(paymentInfo);
                }


            }
            // Transactions are appended after the detail rows in server order and keep whatever
            // row type they already carry.
            if (mIncidentDetailInfo.getTransactionList() != null) {
                for (int i = 0; i < mIncidentDetailInfo.getTransactionList().size(); i++) {
                    list.add(mIncidentDetailInfo.getTransactionList().get(i));
                }
            }
            List<ButtonInfo> operateList = mIncidentDetailInfo.getOperateButtonList();
            // A missing button list becomes an empty list, so the add below and the footer count
            // both work.
            if (operateList == null) {
                operateList = new ArrayList<>();
            }
            // The assign button is added only when every condition holds: the intent flag, a
            // detail whose status is "01", and a cached user whose isAssign is "1".
            if (isFixedOperate && mIncidentDetailInfo.getDetailInfo() != null && "01".equals(mIncidentDetailInfo.getDetailInfo().getWoStatus())
                    && CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getIsAssign())) {
                ButtonInfo info = new ButtonInfo();
                // Type "1001" is what buttonOperate checks to open the assign screen when none of
                // the earlier action checks match.
                info.setOperateType("1001");
                info.setOperateName("指派工单");
                operateList.add(info);
            }
            // The buttons are built before the footer row, and the footer is given the same count,
            // including any added assign button.
            showOperate(operateList);

            list.add(new FootInfo(1, operateList.size()));
            // The transfer menu in the action bar is shown only when the detail's isTurn is "1";
            // otherwise it is hidden.
            if (mIncidentDetailInfo.getDetailInfo() != null && "1".equals(mIncidentDetailInfo.getDetailInfo().getIsTurn())) {
                VisibleUtil.visible(tvActionMenu);
            } else {
                VisibleUtil.gone(tvActionMenu);
            }
        }
        // Runs even when the detail is null, in which case the adapter receives an empty list.
        mAdapter.setList(list);
    }

    /**
     * Places buttons inside the RelativeLayout by setting absolute margins. Old buttons are
     * removed first, so a refresh does not stack a second set.
     */
    private void showOperate(List<ButtonInfo> list) {
        if (list != null && list.size() > 0) {
            VisibleUtil.visible(vOperate);
            vOperate.removeAllViews();
            // Example on a 1080 px screen at 3 px per dp: width = 1080 - 195 = 885, minWidth =
            // 750, minHeight = 132, margin = 45, padding = 15.
            int width = ScreenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 65);
            int minWidth = DimenUtil.dp2px(this, 250);
            int minHeight = DimenUtil.dp2px(this, 44);
            int margin = DimenUtil.dp2px(this, 15);
            int padding = DimenUtil.dp2px(this, 5);
            for (int i = 0; i < list.size(); i++) {
                ButtonInfo buttonInfo = list.get(i);
                if (buttonInfo != null) {
                    Button item = new Button(this);
                    item.setBackgroundResource(R.drawable.round_button_theme);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    item.setTextColor(getResources().getColor(R.color.theme_white));
                    item.setGravity(Gravity.CENTER);
                    item.setEllipsize(TextUtils.TruncateAt.END);
                    item.setSingleLine(true);
                    item.setPadding(padding, 0, padding, 0);

                    // several buttons are laid out two per row; a single one is centered
                    if (list.size() > 1) {
                        // Continuing the example with several buttons: (885 - 180) / 2 = 352 px
                        // each. The value is recomputed on every pass from the same inputs, so it
                        // stays the same.
                        minWidth = (width - margin * 4) / 2;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(minWidth, minHeight);
                    // Rows hold two buttons each, so button i sits in row i / 2. With the example
                    // numbers, button 2 has a top margin of 1 * (132 + 45) = 177.
                    params.topMargin = (i / 2) * (minHeight + margin);
                    if (list.size() > 1) {
                        // Even indexes start at margin 45, and odd indexes start at 90 + 352 + 45
                        // = 487, which leaves a gap of two margins between the two columns.
                        params.leftMargin = (i % 2) * (margin * 2 + minWidth) + margin;
                    } else {
                        // A single button keeps the 250dp width and is centered: (885 - 750) / 2 =
                        // 67.
                        params.leftMargin = (width - minWidth) / 2;
                    }
                    vOperate.addView(item, params);

                    item.setText(buttonInfo.getOperateName());
                    item.setOnClickListener(mOperateListener);
                    // mOperateListener reads this tag to know which operation to run.
                    item.setTag(buttonInfo);
                }
            }
        } else {
            VisibleUtil.gone(vOperate);
        }
    }

    private void incidentOperate(final ButtonInfo info) {
        showLoadingDialog();
        mIncidentOperateElement.setParams(mId, info.getOperateId(), "", "", 0);
        JsonStringRequest request = new JsonStringRequest(mIncidentOperateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(GoodsOrderDetailActivity.this, info.getOperateName() + "成功");
                refreshDetail();
                setResult(RESULT_OK);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, GoodsOrderDetailActivity.this);
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    private void acceptWo(String incidentId) {
        showLoadingDialog();
        mWoAcceptElement.setParams(incidentId, "", "", "");
        JsonStringRequest request = new JsonStringRequest(mWoAcceptElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(GoodsOrderDetailActivity.this, "接单成功");
                refreshDetail();
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventUtil(4));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, GoodsOrderDetailActivity.this);
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }


    private void buttonOperateOld(ButtonInfo info) {
        if (info != null) {
            if ("01".equals(info.getButtonType())) {
                incidentOperate(info);
            } else if ("06".equals(info.getButtonType())) {
                Intent intent = new Intent(this, WorkOrderOperateActivity.class);
                intent.putExtra("key_incident_id", mId);
                intent.putExtra("key_incident_operate", info);
                startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("07".equals(info.getButtonType())) {
                Intent intent = new Intent(this, WorkOrderOperateActivity.class);
                intent.putExtra("key_incident_id", mId);
                intent.putExtra("key_incident_operate", info);
                intent.putExtra("key_is_goods_order", isGoodsOrder());
                startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if ("1000".equals(info.getOperateType())) {
                if (isServiceOrder()) {
                    Intent intent = new Intent(this, WorkOrderAcceptActivity.class);
                    intent.putExtra("key_incident_id", mId);
                    startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_OPERATE);
                } else {
                    acceptWo(mId);
                }
            } else if ("1001".equals(info.getOperateType())) {
                Intent intent = new Intent(this, AssignTurnUserActivity.class);
                intent.putExtra("key_wo_id", mId);
                startActivityForResult(intent, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            } else if ("10".equals(info.getButtonType())) {
                Intent intent = new Intent(this, WorkOrderOperateActivity.class);
                intent.putExtra("key_incident_id", mId);
                intent.putExtra("key_incident_operate", info);
                startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_OPERATE);
            }
        }
    }


    /**
     * Routes a tapped button by the actions string first, then by operateType, and falls back to a
     * direct server call. The checks run in a fixed order, and the first match wins.
     */
    private void buttonOperate(ButtonInfo info) {
        if (info != null) {
            // A null result from the split becomes an empty list, so every contains check fails
            // and routing moves on to operateType and then woOprate.
            String[] actions = ImageStrUtil.splitImageStr(info.getActions());
            List<String> actionList;
            if (actions == null) {
                actionList = new ArrayList<>();
            } else {
                actionList = Arrays.asList(actions);
            }
            // If a button lists both actionType_103 and actionType_121, this branch wins, and the
            // goods-order flag is not passed.
            if (actionList.contains("actionType_103")) {
                Intent intent = new Intent(this, WorkOrderOperateActivity.class);
                intent.putExtra("key_incident_id", mId);
                intent.putExtra("key_incident_operate", info);
                startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if (actionList.contains("actionType_121")) {
                // Unlike the branch above, this one tells the operate screen whether the order's
                // type is "3".
                Intent intent = new Intent(this, WorkOrderOperateActivity.class);
                intent.putExtra("key_incident_id", mId);
                intent.putExtra("key_incident_operate", info);
                intent.putExtra("key_is_goods_order", isGoodsOrder());
                startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_OPERATE);
            } else if (actionList.contains("actionType_104")
                    || actionList.contains("actionType_107") || actionList.contains("actionType_108")) {
                // The ButtonInfo is passed along so the assign screen knows which operation
                // started it; its RESULT_OK closes this activity.
                Intent intent = new Intent(this, AssignTurnUserActivity.class);
                intent.putExtra("key_wo_id", mId);
                intent.putExtra("key_incident_operate", info);
                startActivityForResult(intent, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            } else if ("1001".equals(info.getOperateType())) {
                // The assign button built in showDetails sets only type and name; it reaches this
                // branch when none of the action checks above match.
                Intent intent = new Intent(this, AssignTurnUserActivity.class);
                intent.putExtra("key_wo_id", mId);
                startActivityForResult(intent, IntentUtil.REQUEST_WO_ASSIGN_TURN);
            } else {
                // Any other button is sent straight to the server without opening another screen.
                woOprate(mId, info);
            }

        }
    }

    /**
     * Shows a blocking loading dialog and dismisses it in both callbacks. On success it reloads
     * the detail, marks RESULT_OK and posts EventUtil(4) on the EventBus, so subscribers elsewhere
     * can react to the change.
     */
    private void woOprate(String incidentId, final ButtonInfo info) {
        showLoadingDialog();
        mWoOperateElement.setParams(incidentId, info.getOperateId(),"", "", 0);
        JsonStringRequest request = new JsonStringRequest(mWoOperateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(GoodsOrderDetailActivity.this, info.getOperateName() + "成功");
                refreshDetail();
                setResult(RESULT_OK);
                EventBus.getDefault().post(new EventUtil(4));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, GoodsOrderDetailActivity.this);
            }
        });
        VolleyUtil.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns false until a detail has loaded; it is used to tell the operate screen that the
     * order's type is "3".
     */
    private boolean isGoodsOrder() {
        return mIncidentDetailInfo != null && mIncidentDetailInfo.getDetailInfo() != null
                && "3".equals(mIncidentDetailInfo.getDetailInfo().getWoType());
    }

    private boolean isServiceOrder() {
        return mIncidentDetailInfo != null && mIncidentDetailInfo.getDetailInfo() != null
                && "4".equals(mIncidentDetailInfo.getDetailInfo().getWoType());

    }


    /**
     * Hides the content and shows the loading state before requesting again, so stale buttons
     * cannot be tapped while the new detail loads.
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
        // A successful operate screen keeps this activity open and reloads it. A successful assign
        // or transfer closes this activity with RESULT_OK. Any other result changes nothing.
        if (requestCode == IntentUtil.REQUEST_INCIDENT_OPERATE && resultCode == RESULT_OK) {
            refreshDetail();
            setResult(RESULT_OK);
        } else if (requestCode == IntentUtil.REQUEST_WO_ASSIGN_TURN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks VolleyUtil to cancel pending requests for each of the four elements, including
        // elements whose requests were never sent.
        VolleyUtil.getInstance().cancelPendingRequests(mIncidentDetailElement);
        VolleyUtil.getInstance().cancelPendingRequests(mIncidentOperateElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoAcceptElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoOperateElement);
    }
}
