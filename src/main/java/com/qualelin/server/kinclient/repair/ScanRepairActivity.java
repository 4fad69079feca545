/*
 * Runs a scanned code through two server calls and lists the result. onCreate reads the ScanInfo
 * extra and calls reload, which sends the scanned text with QrChargeElement and, on success, calls
 * getOrderDetail without reading that answer. getOrderDetail asks OrderDetailElement for the item
 * and shows it as a one-entry list. A tap on the entry sends its id and type with
 * OrderChargeElement, toasts the server's message and fetches the detail again, and onDestroy
 * cancels requests still pending for all three elements.
 */
package com.qualelin.server.kinclient.repair;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.data.BaseInfo;
import com.qualelin.server.kinclient.repair.data.ScanInfo;
import com.qualelin.server.kinclient.scan.adapter.OrderRecyclerAdapter;
import com.qualelin.server.kinclient.scan.data.OrderDetailInfo;
import com.qualelin.server.kinclient.scan.download.OrderChargeElement;
import com.qualelin.server.kinclient.scan.download.OrderDetailElement;
import com.qualelin.server.kinclient.scan.download.QrChargeElement;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.Collections;

/**
 * 扫码报修: checks the scanned code ("key_scan_url", a ScanInfo), lists what it stands for, and
 * checks a tapped item with the server, whose message shows.
 */
public class ScanRepairActivity extends BaseSwipBackActivity implements View.OnClickListener {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;

    private ScanInfo mScanInfo;
    private OrderRecyclerAdapter mAdapter;
    private QrChargeElement mQrChargeElement = new QrChargeElement();
    private OrderDetailElement mOrderDetailElement = new OrderDetailElement();
    private OrderChargeElement mOrderChargeElement = new OrderChargeElement();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_repair);
        ButterKnife.bind(this);
        tvActionTitle.setText("扫码报修");
        // The extra must be present, because reload dereferences mScanInfo straight away.
        mScanInfo = (ScanInfo) getIntent().getSerializableExtra("key_scan_url");
        mAdapter = new OrderRecyclerAdapter(this);
        // The activity is the adapter's click listener; onClick expects the clicked view's tag to
        // be an OrderDetailInfo.
        mAdapter.setItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        reload();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // While a request is in flight, taps on the load state view are ignored, so the chain of
        // calls is not started twice.
        if (mLoadStateView.isLoading()) return;
        mLoadStateView.loading();
        mQrChargeElement.setParams(mScanInfo.getUrl());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mQrChargeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getOrderDetail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, ScanRepairActivity.this));
            }
        }));
    }

    /**
     * The scanned text carries the code's version and value as its qrV and code parameters.
     */
    private void getOrderDetail() {
        Uri uri = Uri.parse(mScanInfo.getUrl());
        // For example, a scanned text ending in ?qrV=2&code=A7 gives qrV "2" and code "A7"; a
        // missing parameter comes back as null. Uri.getQueryParameter throws
        // UnsupportedOperationException for an opaque URI, one whose part after the scheme does
        // not start with a slash.
        mOrderDetailElement.setParams(uri.getQueryParameter("qrV"), uri.getQueryParameter("code"));
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mOrderDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                OrderDetailInfo info = mOrderDetailElement.parseResponse(response);
                if (info == null) {
                    // The load state view is made visible again because a refresh after a tap runs
                    // while it is hidden.
                    VisibleUtil.visible(mLoadStateView);
                    mLoadStateView.loadEmpty();
                    return;
                }
                // type must be a numeric string: it is parsed to an int for the adapter, and a
                // non-numeric value throws here.
                info.setDateType(Integer.parseInt(info.getType()));
                VisibleUtil.gone(mLoadStateView);
                // The list is replaced, not appended to, so a refresh shows only the latest state
                // of the single entry.
                mAdapter.setList(Collections.singletonList(info));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VisibleUtil.visible(mLoadStateView);
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, ScanRepairActivity.this));
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Taps that follow a previous one too closely are dropped, so the same request is not sent
        // twice.
        if (ResubmitUtil.isRepeatClick()) return;
        OrderDetailInfo info = (OrderDetailInfo) v.getTag();
        // The shared element is reused, so this overwrites the id and type of any earlier tap.
        mOrderChargeElement.setParams(info.getId(), info.getType());
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mOrderChargeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                BaseInfo info = mOrderChargeElement.parseResponse(response);
                // An unparsable answer still counts as a response: an empty toast is shown and the
                // detail is fetched again.
                ToastUtil.showToast(ScanRepairActivity.this, info == null ? "" : info.getMsg());
                getOrderDetail();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, ScanRepairActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks VolleyUtil to cancel requests still pending for each element, so late answers do
        // not reach this finished screen.
        VolleyUtil.getInstance().cancelPendingRequests(mQrChargeElement);
        VolleyUtil.getInstance().cancelPendingRequests(mOrderDetailElement);
        VolleyUtil.getInstance().cancelPendingRequests(mOrderChargeElement);
    }
}
