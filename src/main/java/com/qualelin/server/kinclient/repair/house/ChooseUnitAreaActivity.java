/*
 * Shows one level of the address tree and passes a picked house back through a chain of screens.
 * onCreate reads the ids and names from the extras before calling the overridable createElement,
 * so subclasses already see mId there. The request built there is stored once and reused by
 * load(), reload() and the cancel in onDestroy. Each screen's result handler finishes it with the
 * same data, so one pick closes the whole chain.
 */
package com.qualelin.server.kinclient.repair.house;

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
import com.qualelin.server.kinclient.repair.adapter.IncidentAddrAdapter;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.repair.house.download.GetUnitListElement;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.BaseElement;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

/**
 * Lists the units of the building key_house_id. A unit opens the floor screen, a floor the house
 * screen (both subclasses, which only load their own level), each with request code 106; their OK
 * result is passed back unchanged. A house returns key_house_info as IncidentHouseAreaActivity
 * does.
 */
public class ChooseUnitAreaActivity extends BaseSwipBackActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.list_area)
    ListView mListView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;

    private IncidentAddrAdapter mAdapter;
    /**
     * Created once per screen; the same object is resubmitted on reload and serves as the key for
     * cancelling in onDestroy.
     */
    private BaseElement mElement;
    /** The id of the level listed here (building, unit or floor). */
    protected String mId;
    /** Names of the levels picked before, from the extras; "" or null when skipped. */
    private String mBuildName, mUnitName, mFloorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_public_area);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("key_house_id");
        // The building name is passed along unchanged to every deeper screen.
        mBuildName = getIntent().getStringExtra("key_current_house");
        // On the way in, this key carries the unit name as a string; on the way out, the same key
        // carries a HouseInfo object.
        mUnitName = getIntent().getStringExtra("key_house_info");
        mFloorName = getIntent().getStringExtra("key_floor_info");
        tvTitle.setText("选择区域");
        mAdapter = new IncidentAddrAdapter(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        // Must come after mId is read, or subclasses would build a request with a null id.
        mElement = createElement();
        // The list stays hidden behind the loading view until a non-empty response arrives.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        load();
    }

    /** The request for this screen's level of mId. */
    protected BaseElement createElement() {
        GetUnitListElement element = new GetUnitListElement();
        element.setParams(mId);
        return element;
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps during a request are ignored, so only one load is ever in flight from this screen.
        if (mLoadStateView.isLoading()) {
            return;
        }
        mLoadStateView.loading();
        load();
    }

    private void load() {
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty list both count as no data.
                List<?> list = (List<?>) mElement.parseResponse(response);
                if (list != null && list.size() > 0) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    mAdapter.setList(list);
                } else {
                    // The list container stays hidden; tapping the load-state view retries through
                    // reload().
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error text comes from VolleyErrorHelper; the list stays hidden and a tap
                // retries.
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, ChooseUnitAreaActivity.this));
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = mAdapter.getItem(position);
        // The picked item's class decides the step. Example: building "A", unit "1", floor "3"
        // gives the house screen the extras key_current_house "A", key_house_info "1" and
        // key_floor_info "3", and the house picked there is returned with those three names.
        if (item instanceof BuildInfo.UnitInfo) {
            BuildInfo.UnitInfo unitInfo = (BuildInfo.UnitInfo) item;
            // From a unit, the floor name is still unknown, so null is forwarded.
            jump(ChooseFloorAreaActivity.class, unitInfo.getUnitId(), unitInfo.getUnitName(), null);
        } else if (item instanceof BuildInfo.FloorInfo) {
            BuildInfo.FloorInfo floorInfo = (BuildInfo.FloorInfo) item;
            // The unit name received from the previous screen is kept, and the picked floor's name
            // is added.
            jump(ChooseHouseAreaActivity.class, floorInfo.getFloorId(), mUnitName, floorInfo.getFloorName());
        } else if (item instanceof BuildInfo.HouseInfo) {
            BuildInfo.HouseInfo houseInfo = (BuildInfo.HouseInfo) item;
            houseInfo.setHomeArea(true);
            // City and project are cleared to "", while building, unit and floor come from the
            // extras and can be null when a level was never picked.
            houseInfo.setCityName("");
            houseInfo.setProjectName("");
            houseInfo.setBuildName(mBuildName);
            houseInfo.setUnitName(mUnitName);
            houseInfo.setFloorName(mFloorName);
            Intent intent = new Intent();
            intent.putExtra("key_house_info", houseInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void jump(Class<?> next, String id, String unitName, String floorName) {
        Intent intent = new Intent(this, next);
        // Every deeper screen gets the same four keys, so ChooseUnitAreaActivity and its
        // subclasses read one extras layout.
        intent.putExtra("key_current_house", mBuildName);
        intent.putExtra("key_house_info", unitName);
        intent.putExtra("key_floor_info", floorName);
        intent.putExtra("key_house_id", id);
        // Every level uses the same request code, so the check in onActivityResult matches a
        // result from any deeper screen.
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK result leaves this screen open so the user can pick another item.
        if (requestCode == IntentUtil.REQUEST_INCIDENT_ADDR && resultCode == RESULT_OK) {
            // The data is passed on unchanged, so the HouseInfo from the deepest screen reaches
            // the first caller.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's pending request so its callbacks do not touch views of a destroyed
        // activity.
        VolleyUtil.getInstance().cancelPendingRequests(mElement);
    }
}
