/*
 * Lets the user walk down a block, building, unit, floor and house tree and returns the chosen
 * house to the caller. The tree comes from a per-project cache, or from a network request when the
 * cache is empty and the screen is not in home-area mode. showView() puts the top level on screen,
 * and onItemClick() replaces the single adapter's list with the children of each tapped node. The
 * auto-jump helpers pass over levels that hold one unnamed entry. The name fields collect labels
 * on the way down so the picked house can carry a combined name.
 */
package com.qualelin.server.kinclient.repair;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.personal.download.GetProjectIdElement;
import com.qualelin.server.kinclient.repair.adapter.IncidentAddrAdapter;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.repair.house.download.GetPublicAreaElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

public class IncidentPublicAreaActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {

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

    /**
     * Set when the cached tree is non-empty. Like isHomeArea, it stops reload() from requesting
     * the tree again.
     */
    private boolean isCache = false;
    /**
     * Top level of the tree: a list of blocks taken either from the cache or from the
     * getPublicArea() response.
     */
    private List<BuildInfo.BlockInfo> mBuildList;

    private IncidentAddrAdapter mAdapter;
    private GetProjectIdElement mGetProjectIdElement;
    private GetPublicAreaElement mGetPublicAreaElement;

    /**
     * Read from the "key_is_home_area" extra. It selects the "house_tree" cache instead of
     * "public_tree", skips the network load and is copied into the returned house.
     */
    private boolean isHomeArea = false;
    /**
     * Names picked at each level on the way down. A level passed over by an auto-jump sets its
     * name to "", so it adds nothing to the combined name.
     */
    private String mBlockName = "";
    private String mBuildName = "";
    private String mUnitName = "";
    private String mFloorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);

        isHomeArea = getIntent().getBooleanExtra("key_is_home_area", false);
        initView();
        initData();

        // Gson yields null for null or empty JSON, so a missing cache becomes a null list and
        // leaves isCache false.
        String json = UserCacheUtil.getRectifyBase(CacheUtil.getProjectId(),
                isHomeArea ? "house_tree" : "public_tree");
        List<BuildInfo.BlockInfo> cacheList = new Gson().fromJson(json, new TypeToken<List<BuildInfo.BlockInfo>>() {
        }.getType());
        if (cacheList != null && cacheList.size() > 0) {
            isCache = true;
        }
        // In home-area mode the cached list is shown even when null or empty, which sends
        // showView() to the empty state instead of starting a network load.
        if (isCache || isHomeArea) {
            mBuildList = cacheList;
            showView();
        } else {
            // Without a usable cache, the loading state covers the list until getPublicArea()
            // answers.
            VisibleUtil.visible(mLoadStateView);
            VisibleUtil.gone(mUiContainer);
            mLoadStateView.loading();
            getPublicArea(CacheUtil.getProjectId());
        }
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap on the load-state view retries only for a tree that came from the network, and not
        // while a request is already running.
        if (isCache || isHomeArea)
            return;
        if (mLoadStateView.isLoading())
            return;
        mLoadStateView.loading();
        getPublicArea(CacheUtil.getProjectId());
    }

    private void initView() {
        tvTitle.setText("选择区域");

        mAdapter = new IncidentAddrAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        mGetPublicAreaElement = new GetPublicAreaElement();
        mGetProjectIdElement = new GetProjectIdElement();
    }

    private void getProjectId() {
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetProjectIdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String projectId = mGetProjectIdElement.parseResponse(response);
                if (!TextUtils.isEmpty(projectId)) {
                    getPublicArea(projectId);
                } else {
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentPublicAreaActivity.this));
            }
        }));
    }

    /**
     * Parses the response into the block list and passes it to showView(), which also covers a
     * null or empty result. A failure puts the error message into the load-state view, where a tap
     * can retry.
     */
    private void getPublicArea(String projectId) {
        mGetPublicAreaElement.setParams(projectId);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetPublicAreaElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mBuildList = mGetPublicAreaElement.parseResponse(response);
                showView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentPublicAreaActivity.this));
            }
        }));
    }

    private void showView() {
        // With exactly one block that has buildings, the block level is passed over. For example,
        // a lone block "B" with three named buildings records mBlockName "B" and lists the three
        // buildings.
        if (mBuildList != null && mBuildList.size() > 0) {
            VisibleUtil.gone(mLoadStateView);
            VisibleUtil.visible(mUiContainer);
            if (mBuildList != null && mBuildList.size() == 1) {
                BuildInfo.BlockInfo blockInfo = mBuildList.get(0);
                LogUtil.e("block", blockInfo.getBlockId() + ", " + blockInfo.getBlockName());
                if (blockInfo.getBuildInfoVos() != null && blockInfo.getBuildInfoVos().size() > 0) {
                    mBlockName = blockInfo.getBlockName();
                    if (!autoJumpUnit(blockInfo.getBuildInfoVos())) {
                        mAdapter.setList(blockInfo.getBuildInfoVos());
                    }
                    // Returns here so the one-block list is not shown over the level that replaced
                    // it.
                    return;
                }
            }
            // Several blocks, or a lone block without buildings, are listed as they are.
            mAdapter.setList(mBuildList);
        } else {
            VisibleUtil.visible(mLoadStateView);
            VisibleUtil.gone(mUiContainer);
            mLoadStateView.loadEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by their element, so a late response cannot update a
        // destroyed activity.
        VolleyUtil.getInstance().cancelPendingRequests(mGetPublicAreaElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetProjectIdElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch matches the type of node tapped and shows its children, or lets an auto-jump
        // go deeper. If the node has no children, it shows a "no room information" toast and
        // leaves the list unchanged.
        Object object = mAdapter.getItem(position);
        if (object instanceof BuildInfo) {
            BuildInfo buildInfo = (BuildInfo) object;
            LogUtil.e("build", buildInfo.getBuildId() + ", " + buildInfo.getBuildName());
            if (buildInfo.getUnitInfoVos() != null && buildInfo.getUnitInfoVos().size() > 0) {
                mBuildName = buildInfo.getBuildName();
                // mBuildName is recorded before the auto-jump, so the building name survives even
                // when the unit or floor levels are passed over.
                if (!autoJumpFloor(buildInfo.getUnitInfoVos())) {
                    mAdapter.setList(buildInfo.getUnitInfoVos());
                }
            } else {
                ToastUtil.showToast(this, "无房间信息");
            }
        } else if (object instanceof BuildInfo.UnitInfo) {
            BuildInfo.UnitInfo unitInfo = (BuildInfo.UnitInfo) object;
            LogUtil.e("unit", unitInfo.getUnitId() + ", " + unitInfo.getUnitName());
            if (unitInfo.getFloorInfoVos() != null && unitInfo.getFloorInfoVos().size() > 0) {
                mUnitName = unitInfo.getUnitName();
                if (!autoJumpHouse(unitInfo.getFloorInfoVos())) {
                    mAdapter.setList(unitInfo.getFloorInfoVos());
                }
            } else {
                ToastUtil.showToast(this, "无房间信息");
            }
        } else if (object instanceof BuildInfo.FloorInfo) {
            BuildInfo.FloorInfo floorInfo = (BuildInfo.FloorInfo) object;
            LogUtil.e("floor", floorInfo.getFloorId() + ", " + floorInfo.getFloorName());
            if (floorInfo.getHouseInfoVos() != null && floorInfo.getHouseInfoVos().size() > 0) {
                mFloorName = floorInfo.getFloorName();
                mAdapter.setList(floorInfo.getHouseInfoVos());
            } else {
                ToastUtil.showToast(this, "无房间信息");
            }
        } else if (object instanceof BuildInfo.HouseInfo) {
            BuildInfo.HouseInfo houseInfo = (BuildInfo.HouseInfo) object;
            LogUtil.e("house", houseInfo.getHouseId() + ", " + houseInfo.getHouseName());

            // A repeated tap on a house is ignored, so the result is not set and finish() is not
            // called a second time.
            if (ResubmitUtil.isRepeatClick()) {
                return;
            }
            houseInfo.setHomeArea(isHomeArea);
            houseInfo.setCityName("");
            houseInfo.setProjectName("");
            houseInfo.setBuildName(mBuildName);
            houseInfo.setUnitName(mUnitName);
            houseInfo.setFloorName(mFloorName);
            // Level names are joined with no separator. For example, block "B1", a passed-over
            // building "", unit "U2", floor "F3" and house "301" give "B1U2F3301".
            houseInfo.setAllName(mBlockName + mBuildName + mUnitName + mFloorName + houseInfo.getHouseName());
            Intent intent = new Intent();
            intent.putExtra("key_house_info", houseInfo);
            // The house goes back to the caller under "key_house_info" with RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        } else if (object instanceof BuildInfo.BlockInfo) {
            BuildInfo.BlockInfo blockInfo = (BuildInfo.BlockInfo) object;
            LogUtil.e("block", blockInfo.getBlockId() + ", " + blockInfo.getBlockName());
            if (blockInfo.getBuildInfoVos() != null && blockInfo.getBuildInfoVos().size() > 0) {
                mBlockName = blockInfo.getBlockName();
                if (!autoJumpUnit(blockInfo.getBuildInfoVos())) {
                    mAdapter.setList(blockInfo.getBuildInfoVos());
                }
            } else {
                ToastUtil.showToast(this, "无房间信息");
            }
        }
    }

    // A level with a single unnamed entry is skipped and its children are shown directly.
    private boolean autoJumpUnit(List<BuildInfo> buildInfos) {
        // Returns true when it has already put a deeper level into the adapter, so the caller must
        // not overwrite it. Returns false when the caller should list the buildings itself. For
        // example, one unnamed building whose only unit is also unnamed continues into
        // autoJumpHouse() and may land on the house list.
        if (buildInfos != null && buildInfos.size() == 1) {
            BuildInfo buildInfo = buildInfos.get(0);
            if (buildInfo != null && TextUtils.isEmpty(buildInfo.getBuildName())) {
                mBuildName = "";
                if (!autoJumpFloor(buildInfo.getUnitInfoVos())) {
                    mAdapter.setList(buildInfo.getUnitInfoVos());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule one level lower: a lone unnamed unit is passed over, and its floors are shown, or
     * the houses of a lone unnamed floor.
     */
    private boolean autoJumpFloor(List<BuildInfo.UnitInfo> unitInfos) {
        if (unitInfos != null && unitInfos.size() == 1) {
            BuildInfo.UnitInfo unitInfo = unitInfos.get(0);
            if (unitInfo != null && TextUtils.isEmpty(unitInfo.getUnitName())) {
                mUnitName = "";
                if (!autoJumpHouse(unitInfo.getFloorInfoVos())) {
                    mAdapter.setList(unitInfo.getFloorInfoVos());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bottom of the chain: a lone unnamed floor shows its houses directly. Houses are never passed
     * over, so the user always taps one to finish.
     */
    private boolean autoJumpHouse(List<BuildInfo.FloorInfo> floorInfos) {
        if (floorInfos != null && floorInfos.size() == 1) {
            BuildInfo.FloorInfo floorInfo = floorInfos.get(0);
            if (floorInfo != null && TextUtils.isEmpty(floorInfo.getFloorName())) {
                mFloorName = "";
                mAdapter.setList(floorInfo.getHouseInfoVos());
                return true;
            }
        }
        return false;
    }
}
