/*
 * Shows the inspections queued offline for the current project and sends them one at a time. mList
 * is loaded once from the project-scoped cache in onCreate. submit starts submitNext, which posts
 * the head of the list and, on success, removes it, saves the shortened list, refreshes the screen
 * and calls itself again until the list is empty. The static getCache and putCache read and
 * overwrite the whole stored list; InspectActivity uses them to append records.
 */
package com.qualelin.server.kinclient.rectify;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.rectify.data.CacheInspectInfo;
import com.qualelin.server.kinclient.rectify.download.InspectElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The inspections stored offline for the current project; 提交 sends them one by one with
 * InspectElement and removes each one the server took.
 */
public class CacheSubmitActivity extends BaseSwipBackActivity {

    /**
     * The UserCacheUtil key of the stored inspections (InspectActivity adds to them through putCache).
     */
    private static final String KEY_INSPECT_CACHE = "inspect_cache";

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_area)
    ListView mListView;

    /**
     * One element is reused for every record, its parameters overwritten before each post.
     */
    private InspectElement mInspectElement = new InspectElement();
    /**
     * In-memory queue, head first; after each success it is written back so the stored cache
     * matches it.
     */
    private List<CacheInspectInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        tvTitle.setText("离线提交");
        tvActionMenu.setText("提交");
        mList = getCache();
        showView();
    }

    /**
     * The stored inspections of the current project, never null.
     */
    public static List<CacheInspectInfo> getCache() {
        // The key is scoped by CacheUtil.getProjectId, so each project has its own queue.
        List<CacheInspectInfo> list = new Gson().fromJson(UserCacheUtil.getRectifyBase(CacheUtil.getProjectId(), KEY_INSPECT_CACHE),
                new TypeToken<List<CacheInspectInfo>>() {
                }.getType());
        // A missing or unparsable entry that yields null becomes an empty list, so callers can add
        // to it directly.
        return list == null ? new ArrayList<CacheInspectInfo>() : list;
    }

    public static void putCache(List<CacheInspectInfo> list) {
        // Replaces the entire stored list; an empty list is saved as "[]" rather than removing the
        // entry.
        UserCacheUtil.putRectifyBase(CacheUtil.getProjectId(), KEY_INSPECT_CACHE, new Gson().toJson(list));
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_action_bar_menu)
    public void submit() {
        if (ResubmitUtil.isRepeatClick()) return;
        // An empty queue only shows a toast and never opens the loading dialog.
        if (mList.isEmpty()) {
            ToastUtil.showToast(this, "暂无离线记录");
            return;
        }
        // The dialog stays up across the whole chain and is closed only when the queue empties or
        // a post fails.
        showLoadingDialog();
        submitNext();
    }

    private void submitNext() {
        // This ends the recursion: reaching an empty list means every record was accepted.
        if (mList.isEmpty()) {
            dissmissLoadingDialog();
            ToastUtil.showToast(this, "提交成功");
            return;
        }
        // Records go strictly in stored order, always from index 0.
        CacheInspectInfo info = mList.get(0);
        mInspectElement.setParams(info.getProjectId(), info.getEnteringUserId(), info.getClassifyId(),
                info.getClassifyOneId(), info.getClassifyTwoId(), info.getClassifyThreeId(), info.getHouseId(),
                info.getResponsibleId(), info.getIsCheck(), info.getIsRedLine(), info.getContentList(), info.getImgList());
        // The second setParams overload adds the marked point image id, which may be null if none
        // was marked.
        mInspectElement.setParams(info.getPointImg());
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mInspectElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The record is removed and the cache saved before the next post, so a record the
                // server accepted is not sent again if a later one fails or the screen closes.
                mList.remove(0);
                putCache(mList);
                showView();
                // The next post is queued from inside this callback, so records are never sent in
                // parallel.
                submitNext();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure stops the chain: the failed record and everything after it stay in
                // mList and in the cache. For example, with three records, if the second fails,
                // one is gone and two remain listed.
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, CacheSubmitActivity.this);
            }
        }));
    }

    private void showView() {
        // An empty queue shows the empty state instead of the list.
        if (mList.isEmpty()) {
            VisibleUtil.visible(mLoadStateView);
            VisibleUtil.gone(mUiContainer);
            mLoadStateView.loadEmpty();
            return;
        }
        VisibleUtil.gone(mLoadStateView);
        VisibleUtil.visible(mUiContainer);
        List<String> rows = new ArrayList<>();
        for (CacheInspectInfo info : mList) {
            // Each row is the classification name, then on a new line the house name, two spaces
            // and the submit time.
            rows.add(info.getClassifyName() + "\n" + info.getHouseName() + "  " + info.getSubmitDate());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a post still pending for the shared element.
        VolleyUtil.getInstance().cancelPendingRequests(mInspectElement);
    }
}
