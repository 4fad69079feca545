/*
 * Shows the user's work-relation invitations as a plain list and lets a pending one be answered.
 * onCreate shows the loading view and calls getRelationList, which queues a
 * WorkRelationListElement request and then fills the ListView or shows the empty or failed state.
 * Tapping a row with status "0" opens a confirm dialog, and the choice goes to updateRelation,
 * which posts it through UpdateWorkRelationElement and then reloads the list. mList holds the last
 * parsed list and is what onItemClick indexes.
 */
package com.qualelin.server.kinclient.relationship;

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
import com.qualelin.server.kinclient.relationship.data.WorkRelationInfo;
import com.qualelin.server.kinclient.relationship.download.UpdateWorkRelationElement;
import com.qualelin.server.kinclient.relationship.download.WorkRelationListElement;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.dialog.BaseConfirmDialog;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位关系, opened from the Mine tab: the user's work-relation invitations. A pending one is
 * accepted or declined; after a change the result is RESULT_OK, so Mine reloads the user.
 */
public class RelationListActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    /**
     * Indexed by Integer.parseInt of a status, so a status of "1" picks the second label; every
     * status must lie between "0" and "2".
     */
    private static final String[] STATUS = {"待处理", "已接受", "已拒绝"};

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_area)
    ListView mListView;

    private WorkRelationListElement mWorkRelationListElement = new WorkRelationListElement();
    private UpdateWorkRelationElement mUpdateWorkRelationElement = new UpdateWorkRelationElement();
    private List<WorkRelationInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText(getTitle());
        mListView.setOnItemClickListener(this);
        // The list container stays hidden until a non-empty list arrives; until then the load
        // state view covers the screen.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getRelationList();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a request runs, so tapping the failed or empty state cannot queue
        // a second list request.
        if (mLoadStateView.isLoading()) return;
        mLoadStateView.loading();
        getRelationList();
    }

    private void getRelationList() {
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mWorkRelationListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mList = mWorkRelationListElement.parseResponse(response);
                if (mList != null && mList.size() > 0) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    List<String> rows = new ArrayList<>();
                    for (WorkRelationInfo info : mList) {
                        // Each row shows company and project on the first line, then the inviter
                        // and the status label; a null, non-numeric or out-of-range status throws
                        // here, inside the listener.
                        rows.add(info.getCompanyName() + " " + info.getProjectName() + "\n" + info.getInviterName()
                                + " 邀请 · " + STATUS[Integer.parseInt(info.getStatus())]);
                    }
                    // A fresh adapter is set on every load, built from mList in order, so row
                    // positions always match the indexes of the current mList.
                    mListView.setAdapter(new ArrayAdapter<>(RelationListActivity.this, android.R.layout.simple_list_item_1, rows));
                } else {
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, RelationListActivity.this));
            }
        }));
    }

    /**
     * A pending invitation asks to decline (left) or accept (right).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final WorkRelationInfo info = mList.get(position);
        // Accepted and declined rows do nothing when tapped.
        if (!"0".equals(info.getStatus())) {
            return;
        }
        BaseConfirmDialog dialog = new BaseConfirmDialog(this);
        dialog.setConfirmTitle("岗位邀请");
        dialog.setConfirmInfo(info.getInviterName() + " 邀请你加入 " + info.getCompanyName() + " " + info.getProjectName());
        dialog.setConfirmButton("拒绝", "接受");
        dialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onBaseConfirmClick(boolean isConfirm) {
                // The confirm button sends "1" and the other button sends "2", the same codes the
                // list later shows.
                updateRelation(info.getId(), isConfirm ? "1" : "2");
            }
        });
        dialog.show();
    }

    private void updateRelation(String id, String status) {
        // The one element instance is reused, so setParams overwrites the id and status of any
        // earlier update; the loading dialog stays up until one of the two listeners dismisses it.
        showLoadingDialog();
        mUpdateWorkRelationElement.setParams(id, status);
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mUpdateWorkRelationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(RelationListActivity.this, "操作成功");
                // The result is set before the reload, so the caller sees the change even if the
                // user leaves before the new list arrives.
                setResult(RESULT_OK);
                getRelationList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, RelationListActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks VolleyUtil to cancel requests still pending for either element, so late answers do
        // not reach the views of a finished activity.
        VolleyUtil.getInstance().cancelPendingRequests(mWorkRelationListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mUpdateWorkRelationElement);
    }
}
