/*
 * Lets the user choose where an incident is. Three rows open a home-area, house-area or
 * public-area picker, each with the request code REQUEST_INCIDENT_ADDR. Without a usable network,
 * the house-area row opens the public-area picker with key_is_home_area set to true instead, while
 * the public-area row always sends false. onActivityResult closes this screen with RESULT_OK once
 * a picker returns OK.
 */
package com.qualelin.server.kinclient.repair;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.NetworkUtil;

/**
 * The address hub: home houses, buildings or public areas. Offline, the building and public rows
 * read the stored trees. The picker's OK result (key_house_info) is passed back unchanged.
 */
public class IncidentAddrActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_addr);
        ButterKnife.bind(this);
        tvTitle.setText("选择地址");
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_home_area)
    public void homeArea() {
        startActivityForResult(new Intent(this, IncidentHomeAreaActivity.class), IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    @OnClick(R.id.id_house_area)
    public void houseArea() {
        // Only this row checks the network; the home-area row always opens its own picker.
        if (NetworkUtil.isNetworkUsable(this)) {
            startActivityForResult(new Intent(this, IncidentHouseAreaActivity.class), IntentUtil.REQUEST_INCIDENT_ADDR);
        } else {
            publicArea(true);
        }
    }

    @OnClick(R.id.id_public_area)
    public void publicArea() {
        publicArea(false);
    }

    private void publicArea(boolean isHomeArea) {
        Intent intent = new Intent(this, IncidentPublicAreaActivity.class);
        intent.putExtra("key_is_home_area", isHomeArea);
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves this screen open so another row can be chosen; results with
        // other request codes are ignored here.
        if (requestCode == IntentUtil.REQUEST_INCIDENT_ADDR && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
