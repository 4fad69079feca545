/*
 * Lets the user drill down from areas and buildings to units, floors and a single house, then
 * returns the chosen house to the caller. onCreate loads the block list for the cached project id.
 * Taps on adapter items swap in the next level. For a building, a unit request decides whether to
 * open a unit picker or to skip ahead to floors and houses whenever a level holds one unnamed
 * entry. The name fields collect the choices made along the way and are copied into the child
 * intents and the returned house. Any child screen that finishes with RESULT_OK has its data
 * forwarded to this screen's caller.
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
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.personal.download.GetProjectIdElement;
import com.qualelin.server.kinclient.repair.adapter.IncidentAddrAdapter;
import com.qualelin.server.kinclient.repair.house.ChooseFloorAreaActivity;
import com.qualelin.server.kinclient.repair.house.ChooseHouseAreaActivity;
import com.qualelin.server.kinclient.repair.house.ChooseUnitAreaActivity;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.repair.house.download.GetBlockBuildListElement;
import com.qualelin.server.kinclient.repair.house.download.GetFloorListElement;
import com.qualelin.server.kinclient.repair.house.download.GetHouseInfoListElement;
import com.qualelin.server.kinclient.repair.house.download.GetUnitListElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

public class IncidentHouseAreaActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.list_area)
    ListView mListView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;

    /**
     * Holds whichever level is currently shown. onItemClick tells its items apart by class.
     */
    private IncidentAddrAdapter mAdapter;
    private GetHouseInfoListElement mGetHouseInfoListElement;
    private GetProjectIdElement mGetProjectIdElement;
    private GetBlockBuildListElement mGetBlockBuildListElement;

    /**
     * Each request element is reused for every request of its kind and is also the handle passed
     * to cancelPendingRequests in onDestroy.
     */
    private GetUnitListElement mGetUnitListElement;
    private GetFloorListElement mGetFloorListElement;

    /**
     * The last block list parsed from the server, overwritten by each response.
     */
    private List<BuildInfo.BlockInfo> mBuildList;
    /**
     * Names picked at each level. An empty string means that level was skipped because its only
     * entry had no name.
     */
    private String mBlockName, mBuildName, mUnitName, mFloorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        initView();
        initData();
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        // The project id is read from CacheUtil, so the first network call is the block list
        // itself.
        getBlockBuildList(CacheUtil.getProjectId());
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while loading, so one failed state cannot start several reloads at
        // once.
        if(mLoadStateView.isLoading()) {
            return;
        }
        mLoadStateView.loading();
        getBlockBuildList(CacheUtil.getProjectId());
    }

    private void initView() {
        tvTitle.setText("选择区域");
        mAdapter = new IncidentAddrAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        mGetHouseInfoListElement = new GetHouseInfoListElement();
        mGetProjectIdElement = new GetProjectIdElement();
        mGetBlockBuildListElement = new GetBlockBuildListElement();
        mGetUnitListElement = new GetUnitListElement();
        mGetFloorListElement = new GetFloorListElement();
    }

    private void getProjectId() {
        VolleyUtil.getInstance().addToRequestQueue(
                new ListStringRequest(mGetProjectIdElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String projectId = mGetProjectIdElement.parseResponse(response);
                        if (!TextUtils.isEmpty(projectId)) {
                            getBlockBuildList(projectId);
                        } else {
                            mLoadStateView.loadEmpty();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentHouseAreaActivity.this));
                    }
                })
        );
    }

    private void getHouseArea(String projectId) {
        mGetHouseInfoListElement.setParams(projectId);
        VolleyUtil.getInstance().addToRequestQueue(
                new ListStringRequest(mGetHouseInfoListElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mBuildList = mGetHouseInfoListElement.parseResponse(response);
                        if (mBuildList != null && mBuildList.size() > 0) {
                            VisibleUtil.gone(mLoadStateView);
                            VisibleUtil.visible(mUiContainer);
                            //若返回的是区域层，需下一层数据
                            if (mBuildList != null && mBuildList.size() == 1) {
                                BuildInfo.BlockInfo blockInfo = mBuildList.get(0);
                                LogUtil.e("block", blockInfo.getBlockId() + ", " + blockInfo.getBlockName());
                                if (blockInfo.getBuildInfoVos() != null && blockInfo.getBuildInfoVos().size() > 0) {
                                    mAdapter.setList(blockInfo.getBuildInfoVos());
                                }
                            } else {
                                mAdapter.setList(mBuildList);
                            }
                        } else {
                            mLoadStateView.loadEmpty();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentHouseAreaActivity.this));
                    }
                })
        );
    }

    private void getBlockBuildList(String projectId) {
        // setParams runs before queuing, so the shared element carries this project id when the
        // request is built.
        mGetBlockBuildListElement.setParams(projectId);
        VolleyUtil.getInstance().addToRequestQueue(
                new ListStringRequest(mGetBlockBuildListElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mBuildList = mGetBlockBuildListElement.parseResponse(response);
                        // A null or empty result shows the empty state and leaves the list hidden.
                        if (mBuildList != null && mBuildList.size() > 0) {
                            VisibleUtil.gone(mLoadStateView);
                            VisibleUtil.visible(mUiContainer);
                            //若返回的是区域层，需下一层数据
                            if (mBuildList != null && mBuildList.size() == 1) {
                                BuildInfo.BlockInfo blockInfo = mBuildList.get(0);
                                LogUtil.e("block", blockInfo.getBlockId() + ", " + blockInfo.getBlockName());
                                if (blockInfo.getBuildInfoVos() != null && blockInfo.getBuildInfoVos().size() > 0) {
                                    // The block name is stored here because the auto-jump below
                                    // can open a child screen without the user ever tapping the
                                    // block.
                                    mBlockName = blockInfo.getBlockName();
                                    // 只有一栋无名楼宇时直接进入下一层
                                    if (!autoJumpUnit(blockInfo.getBuildInfoVos())) {
                                        mAdapter.setList(blockInfo.getBuildInfoVos());
                                    }
                                } else {
                                    mAdapter.setList(mBuildList);
                                }
                            } else {
                                mAdapter.setList(mBuildList);
                            }
                        } else {
                            mLoadStateView.loadEmpty();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, IncidentHouseAreaActivity.this));
                    }
                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with REQUEST_INCIDENT_ADDR. A successful pick there is
        // forwarded unchanged and this screen closes too, so the caller gets the house from the
        // deepest screen. A cancelled child leaves this screen open at its current level.
        if(requestCode == IntentUtil.REQUEST_INCIDENT_ADDR &&  resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled per element, with one call for each of the five elements
        // created in initData.
        VolleyUtil.getInstance().cancelPendingRequests(mGetHouseInfoListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetProjectIdElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetBlockBuildListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetUnitListElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetFloorListElement);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object adapterObj = mAdapter.getItem(position);
        // Dispatch is by the item's class, because depending on how far the user has drilled, the
        // adapter may hold blocks, buildings, units, floors or houses.
        if(adapterObj instanceof  BuildInfo) {//楼宇信息
            BuildInfo builtInfo = (BuildInfo) adapterObj;
            LogUtil.e("build", builtInfo.getBuildId() + ", " + builtInfo.getBuildName());
            // The building's nested units are shown first. Every outcome of the unit request below
            // then opens a child screen.
            if (builtInfo.getUnitInfoVos() != null && builtInfo.getUnitInfoVos().size() > 0) {
                mAdapter.setList(builtInfo.getUnitInfoVos());
            }
            mBuildName = builtInfo.getBuildName();
            // When isRepeatClick returns true, the list and mBuildName have already been updated
            // but no request is sent.
            if (ResubmitUtil.isRepeatClick()) {
                return;
            }
            getUnitList(builtInfo.getBuildId(), builtInfo.getBuildName());
        } else if(adapterObj instanceof  BuildInfo.UnitInfo) {//单元信息
            BuildInfo.UnitInfo unitInfo = (BuildInfo.UnitInfo) adapterObj;
            LogUtil.e("unit", unitInfo.getUnitId() + ", " + unitInfo.getUnitName());
            // Unit and floor taps only swap the list in place and record the name. A unit or floor
            // with no nested list leaves the display unchanged.
            if (unitInfo.getFloorInfoVos() != null && unitInfo.getFloorInfoVos().size() > 0) {
                mAdapter.setList(unitInfo.getFloorInfoVos());
            }
            mUnitName = unitInfo.getUnitName();
        } else if(adapterObj instanceof BuildInfo.FloorInfo) {//楼层信息
            BuildInfo.FloorInfo floorInfo = (BuildInfo.FloorInfo) adapterObj;
            LogUtil.e("floor", floorInfo.getFloorId() + ", " + floorInfo.getFloorName());
            if (floorInfo.getHouseInfoVos() != null && floorInfo.getHouseInfoVos().size() > 0) {
                mAdapter.setList(floorInfo.getHouseInfoVos());
            }
            mFloorName = floorInfo.getFloorName();
        } else if(adapterObj instanceof BuildInfo.HouseInfo) {//房间信息
            BuildInfo.HouseInfo houseInfo = (BuildInfo.HouseInfo) adapterObj;
            LogUtil.e("house", houseInfo.getHouseId() + ", " + houseInfo.getHouseName());
            // A tap that isRepeatClick reports leaves the house unmodified and returns nothing.
            if (ResubmitUtil.isRepeatClick()) {
                return;
            }
            houseInfo.setHomeArea(true);
            // City and project names are blanked, and the building and unit names collected so far
            // are written onto the house before it is returned under "key_house_info".
            houseInfo.setCityName("");
            houseInfo.setProjectName("");
            houseInfo.setBuildName(mBuildName);
            houseInfo.setUnitName(mUnitName);
            Intent intent = new Intent();
            intent.putExtra("key_house_info", houseInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else if(adapterObj instanceof  BuildInfo.BlockInfo) {//区域信息
            BuildInfo.BlockInfo blockInfo = (BuildInfo.BlockInfo) adapterObj;
            LogUtil.e("block", blockInfo.getBlockId() + ", " + blockInfo.getBlockName());
            // A block without buildings stays listed and only a toast is shown.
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

    /**
     * Returns true only for a one-element list whose building has an empty or null name. It then
     * clears mBuildName and starts the unit request, so the caller must not also set the adapter.
     * A null list, two buildings or a named building return false.
     */
    private boolean autoJumpUnit(List<BuildInfo> buildInfoList) {
        if (buildInfoList != null && buildInfoList.size() == 1) {
            BuildInfo buildInfo = buildInfoList.get(0);
            if (buildInfo != null && TextUtils.isEmpty(buildInfo.getBuildName())) {
                mBuildName = "";
                getUnitList(buildInfo.getBuildId(), buildInfo.getBuildName());
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the unit picker for a building, passing its id and name with the stored block name.
     * The result comes back through onActivityResult.
     */
    private void jumpUnit(String id, String name) {
        Intent intent = new Intent(this, ChooseUnitAreaActivity.class);
        intent.putExtra("key_block_info", mBlockName);
        intent.putExtra("key_current_house", name);
        intent.putExtra("key_house_id", id);
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    private void getUnitList(final String id, final String name) {
        // The loading dialog stays up across the chained unit and floor requests. It is dismissed
        // only where a child screen is opened: here, in getFloorList or in autoJumpHouse.
        showLoadingDialog();
        mGetUnitListElement.setParams(id);
        VolleyUtil.getInstance().addToRequestQueue(
                new ListStringRequest(mGetUnitListElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<BuildInfo.UnitInfo> unitInfoList = mGetUnitListElement.parseResponse(response);
                        // When the units skip ahead to floors, the dialog is left for the floor
                        // request to dismiss.
                        if (!autoJumpFloor(unitInfoList)) {
                            dissmissLoadingDialog();
                            jumpUnit(id, name);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed unit request still opens the unit picker for the same building,
                        // so the user is not left on this screen.
                        dissmissLoadingDialog();
                        jumpUnit(id, name);
                    }
                })
        );
    }

    /**
     * The same rule as autoJumpUnit, one level down: exactly one unit with an empty name clears
     * mUnitName and requests floors using that unit's id.
     */
    private boolean autoJumpFloor(List<BuildInfo.UnitInfo> unitInfoList) {
        if (unitInfoList != null && unitInfoList.size() == 1) {
            BuildInfo.UnitInfo unitInfo = unitInfoList.get(0);
            if (unitInfo != null && TextUtils.isEmpty(unitInfo.getUnitName())) {
                mUnitName = "";
                getFloorList(unitInfo.getUnitId(), unitInfo.getUnitName());
                return true;
            }
        }
        return false;
    }

    /**
     * The name argument goes under "key_house_info" and the building name under
     * "key_current_house". After an auto-jump the unit name is empty, and so is the building name
     * if the building was unnamed.
     */
    private void jumpFloor(String id, String name) {
        Intent intent = new Intent(this, ChooseFloorAreaActivity.class);
        intent.putExtra("key_block_info", mBlockName);
        intent.putExtra("key_current_house", mBuildName);
        intent.putExtra("key_house_info", name);
        intent.putExtra("key_house_id", id);
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    private void getFloorList(final String id, final String name) {
        // No dialog is shown here, because this request is reached only from the unit response
        // while the dialog from getUnitList is still up.
        mGetFloorListElement.setParams(id);
        VolleyUtil.getInstance().addToRequestQueue(
                new ListStringRequest(mGetFloorListElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<BuildInfo.FloorInfo> floorInfoList = mGetFloorListElement.parseResponse(response);
                        // Example: a single floor with an empty name skips straight to the house
                        // picker with that floor's id. Floors "3F" and "4F" open the floor picker
                        // for the unit id passed in.
                        if (!autoJumpHouse(floorInfoList)) {
                            dissmissLoadingDialog();
                            jumpFloor(id, name);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        jumpFloor(id, name);
                    }
                })
        );
    }

    /**
     * Unlike the two levels above, a skip here sends no further request. It dismisses the dialog
     * itself and opens the house picker directly.
     */
    private boolean autoJumpHouse(List<BuildInfo.FloorInfo> floorInfoList) {
        if (floorInfoList != null && floorInfoList.size() == 1) {
            BuildInfo.FloorInfo floorInfo = floorInfoList.get(0);
            if (floorInfo != null && TextUtils.isEmpty(floorInfo.getFloorName())) {
                mFloorName = "";
                dissmissLoadingDialog();
                jumpHouse(floorInfo.getFloorId(), floorInfo.getFloorName());
                return true;
            }
        }
        return false;
    }

    /**
     * Passes every name collected so far plus the floor id. Any skipped level arrives as an empty
     * string.
     */
    private void jumpHouse(String id, String name) {
        Intent intent = new Intent(this, ChooseHouseAreaActivity.class);
        intent.putExtra("key_block_info", mBlockName);
        intent.putExtra("key_current_house", mBuildName);
        intent.putExtra("key_house_info", mUnitName);
        intent.putExtra("key_floor_info", mFloorName);
        intent.putExtra("key_house_id", id);
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_ADDR);
    }
}
