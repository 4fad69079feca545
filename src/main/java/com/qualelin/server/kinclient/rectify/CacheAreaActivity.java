/*
 * Lets the user pick an area from a space tree stored as JSON in the user cache for the current
 * project, going one level deeper per tap until a leaf is reached. onCreate parses the tree with
 * Gson and lists it at once, since no request is made. Each tap on a node with children swaps the
 * adapter's list for those children. A leaf becomes a BuildInfo.HouseInfo returned to the caller
 * with RESULT_OK.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.rectify.adapter.CacheAddrAdapter;
import com.qualelin.server.kinclient.rectify.data.SpaceTreeInfo;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;

import java.util.List;

public class CacheAreaActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.list_area)
    ListView mListView;

    private CacheAddrAdapter mAdapter;

    /**
     * The top level shown after loading; drilling down changes only the adapter's list, not this
     * field.
     */
    private List<SpaceTreeInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);

        initView();
        initData();

        String json = UserCacheUtil.getRectifyBase(CacheUtil.getProjectId(), "space_tree");
        Gson gson = new Gson();
        // The TypeToken keeps the List element type for Gson; a null json gives a null list, which
        // the adapter shows as no rows.
        mList = gson.fromJson(json, new TypeToken<List<SpaceTreeInfo>>(){}.getType());
        // A root node with sort "0" is skipped and its children are shown instead
        if (mList != null && mList.size() > 0) {
            // Only the first top-level node is checked, and when it matches, the whole list
            // becomes its children.
            SpaceTreeInfo treeInfo = mList.get(0);
            if (treeInfo != null && "0".equals(treeInfo.getSort())) {
                mList = treeInfo.getChildren();
            }
        }
        VisibleUtil.visible(mUiContainer);
        VisibleUtil.gone(mLoadStateView);
        mAdapter.setList(mList);
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        // Back closes the screen from any depth, returning no result.
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (mLoadStateView.isLoading()) return;


    }

    private void initView() {
        tvTitle.setText("选择区域");
        mAdapter = new CacheAddrAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpaceTreeInfo treeInfo = (SpaceTreeInfo) mAdapter.getItem(position);
        LogUtil.e("HOUSE", treeInfo.getName() + ", " + treeInfo.getNameStr() + ", "
        + treeInfo.getSort());
        if (treeInfo != null) {
            // A node with children replaces the shown list; a node without children is a leaf and
            // ends the selection.
            if (treeInfo.getChildren() != null && treeInfo.getChildren().size() > 0) {
                mAdapter.setList(treeInfo.getChildren());
            } else {
                BuildInfo.HouseInfo houseInfo = new BuildInfo.HouseInfo();
                houseInfo.setHouseId(treeInfo.getId());
                houseInfo.setHouseName(treeInfo.getName());
                // The full name uses nameStr with every underscore removed, so "A_B_C" becomes
                // "ABC"; an empty nameStr falls back to the plain name.
                if (TextUtils.isEmpty(treeInfo.getNameStr())) {
                    houseInfo.setAllName(treeInfo.getName());
                } else {
                    houseInfo.setAllName(treeInfo.getNameStr().replaceAll("_", ""));
                }

                Intent intent = new Intent();
                // The caller reads the HouseInfo from the key_house_info extra.
                intent.putExtra("key_house_info", houseInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
