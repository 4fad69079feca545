/*
 * Lists the users a work order can go to and sends the choice at once. onCreate reads the order id
 * and the turn flag. load fetches the candidates into mUsers and the list view, and a row tap
 * passes the matching user to pick. pick posts the assignment and, on success, closes the screen
 * with RESULT_OK. The turn flag chooses the title, the toast wording and the flag sent with the
 * assignment.
 */
package com.qualelin.server.kinclient.workorder;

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
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.workorder.download.TurnUserListElement;
import com.qualelin.server.kinclient.workorder.download.WoAssignElement;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the user a work order (key_wo_id) is assigned to, or turned over to with key_is_turn_wo;
 * the pick is sent at once and the screen returns RESULT_OK.
 */
public class AssignTurnUserActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.list_item)
    ListView mListView;
    @BindView(R.id.btn_submit)
    View btnSubmit;

    private String mWoId;
    private boolean isTurn;
    /**
     * Set by each list reply; row positions index into it, because the adapter's names are built
     * from it in the same order.
     */
    private List<UserInfo> mUsers;
    private TurnUserListElement mTurnUserListElement = new TurnUserListElement();
    private WoAssignElement mWoAssignElement = new WoAssignElement();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        ButterKnife.bind(this);
        mWoId = getIntent().getStringExtra("key_wo_id");
        isTurn = getIntent().getBooleanExtra("key_is_turn_wo", false);
        tvActionTitle.setText(isTurn ? "转单" : "指派工单");
        // Hidden because a row tap submits directly, so the layout's submit button has no role
        // here.
        VisibleUtil.gone(btnSubmit);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mUsers.get(position));
            }
        });
        load();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Prevents a second list request while one is still running.
        if (!mLoadStateView.isLoading()) {
            load();
        }
    }

    private void load() {
        mLoadStateView.loading();
        // The order id goes with the list request; it is null if the intent has no key_wo_id.
        mTurnUserListElement.setParams(mWoId);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mTurnUserListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mUsers = mTurnUserListElement.parseResponse(response);
                // Null covers a body that did not parse; both null and empty show the empty state
                // and set no new adapter.
                if (mUsers == null || mUsers.isEmpty()) {
                    mLoadStateView.loadEmpty();
                    return;
                }
                // The load state view is hidden on success, so its reload tap cannot be reached
                // while the list is shown.
                VisibleUtil.gone(mLoadStateView);
                List<String> names = new ArrayList<>();
                for (UserInfo user : mUsers) {
                    names.add(user.getName());
                }
                mListView.setAdapter(new ArrayAdapter<>(AssignTurnUserActivity.this, android.R.layout.simple_list_item_1, names));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure message goes into the load state view, and tapping that view
                // retries.
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, AssignTurnUserActivity.this));
            }
        }));
    }

    private void pick(UserInfo user) {
        // Both listeners below close this dialog.
        showLoadingDialog();
        // isTurn is passed along, so the same element serves both assigning and turning over.
        mWoAssignElement.setParams(mWoId, user.getId(), isTurn);
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mWoAssignElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(AssignTurnUserActivity.this, (isTurn ? "转单" : "指派") + "成功");
                // RESULT_OK is set only on a successful reply; after an error the screen stays
                // open for another pick.
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, AssignTurnUserActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever is still pending for both elements, using the element objects held in
        // these fields.
        VolleyUtil.getInstance().cancelPendingRequests(mTurnUserListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoAssignElement);
    }
}
