/*
 * Lets the user pick the current project, taking the list either from the cached user info or from
 * a network request. Users whose cached identity is "1" use the cached list; everyone else waits
 * for the project request. A pick triggers a user-info request for that project, and its response
 * is cached before the screen closes. The isFirstChoose flag, read from the launching intent,
 * picks the exit: on a first choice the user goes to the home screen (or to login when there are
 * no projects), otherwise the chosen ProjectInfo goes back to the caller with RESULT_OK. Both
 * request elements are created in initData before any request is queued, and their pending
 * requests are cancelled in onDestroy.
 */
package com.qualelin.server.kinclient.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.login.LoginActivity;
import com.qualelin.server.kinclient.login.download.GetUserInfoElement;
import com.qualelin.server.kinclient.project.adapter.ChangeProjectAdapter;
import com.qualelin.server.kinclient.project.data.ProjectInfo;
import com.qualelin.server.kinclient.project.download.UserProjectElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

public class ChangeProjectActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    /**
     * True when the screen was opened for the initial project choice, so back cannot just close it
     * without a project being set.
     */
    private boolean isFirstChoose = false;

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_type)
    ListView mListView;

    private ChangeProjectAdapter mAdapter;

    private UserProjectElement mUserProjectElement;
    private GetUserInfoElement mGetUserInfoElement;
    /**
     * Projects currently shown, set from the cache or from the project response; back() reads its
     * first entry as the default, and it may be null or empty.
     */
    private List<ProjectInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_type);
        ButterKnife.bind(this);

        isFirstChoose = getIntent().getBooleanExtra("key_is_first_choose_project", false);

        initView();
        // initView must run before the branch below, because both paths use mAdapter.
        initData();

        // Users with identity "1" already carry their projects in the cached user info, so no
        // request is made; others see the loading state until getUserProject answers.
        if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getUserIdentity())) {
            mList = CacheUtil.getUserInfo().getProjectInfoVos();
            VisibleUtil.gone(mLoadStateView);
            VisibleUtil.visible(mUiContainer);
            mAdapter.setList(mList);
        } else {
            VisibleUtil.visible(mLoadStateView);
            VisibleUtil.gone(mUiContainer);
            mLoadStateView.loading();
            getUserProject();
        }
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {

        // On a first choice, leaving without picking falls back to the first listed project. For
        // example, with two projects the first is cached and its user info fetched, then the user
        // goes home; with no projects the user is sent to login.
        if (isFirstChoose) {
            if (mList != null && mList.size() > 0) {
                ProjectInfo info = mList.get(0);
                if (info != null) {
                    CacheUtil.setProjectInfo(info.getProjectId(), info.getProjectName());
                } else {
                    CacheUtil.setProjectInfo("", "");
                }
                getUserInfo(info);
            } else {
                jumpLogin();
            }

        } else {
            finish();
        }
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap while a request is already running is ignored, so it does not queue a second
        // project request.
        if (mLoadStateView.isLoading()) return;
        mLoadStateView.loading();
        getUserProject();
    }

    private void initView() {
        tvActionTitle.setText("选择项目");
        mAdapter = new ChangeProjectAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {

        mUserProjectElement = new UserProjectElement();
        mGetUserInfoElement = new GetUserInfoElement();
    }

    private void getUserProject() {

        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mUserProjectElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<ProjectInfo> list = mUserProjectElement.parseResponse(response);
                // mList is replaced even by a null or empty result, so back() then finds no
                // default project.
                mList = list;
                if (list != null && list.size() > 0) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    mAdapter.setList(list);
                } else {
                    // The load-state view stays visible showing its empty state, and tapping it
                    // calls reload().
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, ChangeProjectActivity.this));
            }
        }));
    }

    private void getUserInfo(final ProjectInfo info) {
        showLoadingDialog();

        // A null project sends an empty project id.
        mGetUserInfoElement.setParams(info == null ? "" : info.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetUserInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();

                // The parsed user info replaces the cached one before either exit path runs.
                CacheUtil.setUserInfo(mGetUserInfoElement.parseResponse(response));

                if (isFirstChoose) {
                    jumpHome();
                } else {
                    // Outside a first choice, the project is cached only after the user info
                    // succeeds, so a failed request leaves the previous project in place.
                    String projectId = info == null ? "":info.getProjectId();
                    String projectName = info == null ? "":info.getProjectName();
                    CacheUtil.setProjectInfo(projectId, projectName);
                    // The caller reads the chosen ProjectInfo from the key_project_info extra.
                    setResult(RESULT_OK, new Intent().putExtra("key_project_info", info));
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // On failure the screen stays open so the user can pick again.
                VolleyErrorHelper.handleError(error, ChangeProjectActivity.this);
            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for both elements when the screen is destroyed.
        VolleyUtil.getInstance().cancelPendingRequests(mUserProjectElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetUserInfoElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ProjectInfo info = (ProjectInfo) mAdapter.getItem(position);
        if (info != null) {
            LogUtil.e("ProjectInfo", info.getProjectId() + ", " + info.getProjectName());
            // A first choice caches the project before the request; the other branch waits for
            // getUserInfo to succeed before caching it.
            if (isFirstChoose) {
                CacheUtil.setProjectInfo(info.getProjectId(), info.getProjectName());
                getUserInfo(info);
            } else {
                getUserInfo(info);
            }
        }
    }

    private void jumpHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes this screen so that back from home or login does not return here.
        finish();
    }

    private void jumpLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
