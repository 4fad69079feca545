/*
 * The team-inspection tab: it loads the project's classification tree and shows one level at a
 * time as a list of names. mPath holds the nodes drilled into: choose pushes onto it and back pops
 * it. showLevel redraws the title, back arrow and rows from mPath. A tap on the fourth level opens
 * InspectActivity with the four chosen ids and their joined names.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.qualelin.server.kinclient.rectify.InspectActivity;
import com.qualelin.server.kinclient.rectify.adapter.TextRowAdapter;
import com.qualelin.server.kinclient.rectify.data.ClassifyInfo;
import com.qualelin.server.kinclient.rectify.download.ClassifyTreeElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 团队巡检: the classification tree, drilled in place (大分类, 小分类, 分项, 子分项); a
 * 子分项 opens the inspection entry.
 */
public class InspectFragment extends BaseFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.img_action_bar_back)
    ImageView ivActionBack;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.id_recycler)
    RecyclerView recyclerView;

    /**
     * One element is reused for every load, and its params are reset to the current project before
     * each request.
     */
    private ClassifyTreeElement mClassifyTreeElement = new ClassifyTreeElement();
    /**
     * The top level; showLevel treats a null tree as empty.
     */
    private List<ClassifyInfo> mTree;
    // The nodes drilled into, from the 大分类 down
    private List<ClassifyInfo> mPath = new ArrayList<>();
    /**
     * The shown level's nodes in row order, so a row position indexes straight into this list.
     */
    private List<ClassifyInfo> mList = new ArrayList<>();
    /**
     * The names shown, kept in step with mList and refilled in place before notifyDataSetChanged.
     */
    private List<String> mRows = new ArrayList<>();
    private TextRowAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_inspect, container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        mAdapter = new TextRowAdapter(mRows, new TextRowAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                choose(mList.get(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The first load starts with the view, so the loading state shows until the tree arrives.
        mLoadStateView.loading();
        getTree();
        return mContentView;
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        // The back arrow is only visible while mPath is non-empty. Example: path [A, B] becomes
        // [A], and A's children are shown.
        mPath.remove(mPath.size() - 1);
        showLevel();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps during a load are ignored, so one tap cannot queue a second tree request.
        if (mLoadStateView.isLoading()) return;
        mLoadStateView.loading();
        getTree();
    }

    private void getTree() {
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mClassifyTreeElement.setParams(CacheUtil.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mClassifyTreeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mTree = mClassifyTreeElement.parseResponse(response);
                // A new tree starts at the top level, since the nodes in the old path belong to
                // the old tree.
                mPath.clear();
                showLevel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The content stays hidden and the state view shows the message; a tap on it
                // retries through reload.
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, getContext()));
            }
        }));
    }

    private void showLevel() {
        // The top level when nothing is chosen, otherwise the children of the last chosen node.
        List<ClassifyInfo> list = mPath.isEmpty() ? mTree : mPath.get(mPath.size() - 1).getChildren();
        StringBuilder title = new StringBuilder("团队巡检");
        for (ClassifyInfo info : mPath) {
            // Example: path [A, B] gives the title "团队巡检 / A / B".
            title.append(" / ").append(info.getName());
        }
        tvActionTitle.setText(title);
        if (mPath.isEmpty()) {
            VisibleUtil.gone(ivActionBack);
        } else {
            VisibleUtil.visible(ivActionBack);
        }
        mList.clear();
        mRows.clear();
        // A null level leaves the list empty, which shows the empty state below.
        if (list != null) {
            mList.addAll(list);
        }
        for (ClassifyInfo info : mList) {
            mRows.add(info.getName());
        }
        mAdapter.notifyDataSetChanged();
        if (mList.isEmpty()) {
            VisibleUtil.visible(mLoadStateView);
            VisibleUtil.gone(mUiContainer);
            mLoadStateView.loadEmpty();
        } else {
            VisibleUtil.gone(mLoadStateView);
            VisibleUtil.visible(mUiContainer);
        }
    }

    private void choose(ClassifyInfo info) {
        // At path sizes 0, 1 and 2, a tap drills one level deeper. At size 3, the tapped node is
        // the fourth level and opens the entry screen instead.
        if (mPath.size() < 3) {
            mPath.add(info);
            showLevel();
            return;
        }
        // A repeat tap caught by ResubmitUtil is dropped, so the screen opens only once.
        if (ResubmitUtil.isRepeatClick()) return;
        Intent intent = new Intent(getContext(), InspectActivity.class);
        intent.putExtra("key_classify_id", mPath.get(0).getId());
        intent.putExtra("key_classify_one", mPath.get(1).getId());
        intent.putExtra("key_classify_two", mPath.get(2).getId());
        intent.putExtra("key_classify_three", info.getId());
        // Example: path [A, B, C] with D tapped sends the ids of A, B, C and D and the text
        // "A/B/C/D".
        intent.putExtra("key_classify_info", mPath.get(0).getName() + "/" + mPath.get(1).getName() + "/"
                + mPath.get(2).getName() + "/" + info.getName());
        startActivityForResult(intent, IntentUtil.REQUEST_INSPECT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any tree request still pending; unbind then clears the views its callbacks would
        // have touched.
        VolleyUtil.getInstance().cancelPendingRequests(mClassifyTreeElement);
        mUnbinder.unbind();
    }
}
