/*
 * Lists the objects of one plan work order as a multiple-choice checklist and saves the checked
 * set. onCreate reads the order id and the finished flag, then load fetches the items through
 * mDetailElement. showItems fills the list, pre-checks finished objects and keeps the items in
 * mItems, so a list position maps back to an item id. submit reads the checks against mItems and
 * posts the checked ids through mSaveElement. Both request elements are fields so onDestroy can
 * cancel whatever is still pending for them.
 */
package com.qualelin.server.kinclient.workorder;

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
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.workorder.download.PlanWorkDetailElement;
import com.qualelin.server.kinclient.workorder.download.PlanWorkSaveElement;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of a plan order (key_incident_id), checked when worked; the save sends the checked
 * ones and returns RESULT_OK. With key_is_plan_work_finished the list is only shown.
 */
public class PlanWorkListActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.list_item)
    ListView mListView;
    @BindView(R.id.btn_submit)
    View btnSubmit;

    /**
     * Reused for every load and reload; setParams is called again each time before the request is
     * queued.
     */
    protected PlanWorkDetailElement mDetailElement = new PlanWorkDetailElement();
    protected PlanWorkSaveElement mSaveElement = new PlanWorkSaveElement();
    private String mId;
    /**
     * Set only by showItems, and list position i stands for mItems.get(i), which submit relies on.
     * It is null until the first load that returns items.
     */
    private List<IncidentDetailInfo.PlanWorkInfo> mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("key_incident_id");
        tvActionTitle.setText(getTitle());
        // Must be multiple choice before showItems runs, or the checks set and read later would
        // not be kept.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A finished order is read-only: the submit button goes and the list is disabled, so the
        // pre-checked state can't be changed.
        if (getIntent().getBooleanExtra("key_is_plan_work_finished", false)) {
            VisibleUtil.gone(btnSubmit);
            mListView.setEnabled(false);
        }
        load();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a request is in flight, so repeated taps on the state view don't
        // queue duplicate loads.
        if (!mLoadStateView.isLoading()) {
            load();
        }
    }

    protected void load() {
        mLoadStateView.loading();
        mDetailElement.setParams(mId);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<IncidentDetailInfo.PlanWorkInfo> items = mDetailElement.parseResponse(response);
                // A null parse result and an empty list both end in the empty state, so showItems
                // is never called with no items.
                if (items == null || items.isEmpty()) {
                    mLoadStateView.loadEmpty();
                } else {
                    showItems(items);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, PlanWorkListActivity.this));
            }
        }));
    }

    protected void showItems(List<IncidentDetailInfo.PlanWorkInfo> items) {
        VisibleUtil.gone(mLoadStateView);
        mItems = items;
        List<String> names = new ArrayList<>();
        for (IncidentDetailInfo.PlanWorkInfo item : items) {
            // Equipment objects show their equipment name, the others their record house name.
            names.add(item.isEq() ? item.getEqName() : item.getRecordHouseName());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < items.size(); i++) {
            // Pre-checks every object already finished, so a save without changes sends the same
            // finished set back.
            mListView.setItemChecked(i, items.get(i).isFinished());
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Nothing to save when no list has been loaded, whether the load failed, came back empty
        // or is still running.
        if (mItems == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            // Objects already finished count too, since they start checked; unchecking one leaves
            // its id out of the save.
            if (mListView.isItemChecked(i)) {
                ids.add(mItems.get(i).getId());
            }
        }
        mSaveElement.setParams(mId, ids);
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mSaveElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, PlanWorkListActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyUtil.getInstance().cancelPendingRequests(mDetailElement);
        VolleyUtil.getInstance().cancelPendingRequests(mSaveElement);
    }
}
