/*
 * Lets the user pick four filter values: a red-line flag, a rectification status, a house address
 * and a responsible person. onCreate reads the current values from the launching intent under the
 * same keys it later returns, and initView displays them. Each row opens a chooser activity for a
 * result, and onActivityResult stores the returned value and updates that row's text. Submit
 * returns the four current values with RESULT_OK. Reset returns them cleared, also with RESULT_OK,
 * so the caller can tell the two apart only by the values.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.rectify.data.ResponsibleInfo;
import com.qualelin.server.kinclient.repair.IncidentAddrActivity;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.ResubmitUtil;

public class RectifyFilterActivity extends BaseSwipBackActivity {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_red_line)
    TextView tv_red_line;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_responsible)
    TextView tv_responsible;


    /**
     * Current selections. A null house or person is shown as empty text.
     */
    private BuildInfo.HouseInfo mHouseInfo;
    private ResponsibleInfo mResponsibleInfo;
    /**
     * String codes: "1" and "0" show as 是/否 for red line and as 已整改/待整改 for status. Null, empty or
     * any other value shows 全部.
     */
    private String isRedLine, mRectifyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectify_filter);
        // Binding must follow setContentView so the views exist. It fills the @BindView fields and
        // wires the @OnClick handlers.
        ButterKnife.bind(this);

        // Missing extras leave these fields null. initView then shows 全部 for the codes and blank
        // text for the house and person.
        mHouseInfo = (BuildInfo.HouseInfo) getIntent().getSerializableExtra("key_house_info");
        mResponsibleInfo = (ResponsibleInfo) getIntent().getSerializableExtra("key_responsible_info");
        isRedLine = getIntent().getStringExtra("key_is_red_line");
        mRectifyStatus = getIntent().getStringExtra("key_rectify_status");

        // initView relies on the extras read just above, so it must run after them.
        initView();
        initData();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.id_red_line)
    public void redLine() {
        // Returns early when isRepeatClick reports a repeat tap, so a fast double tap does not
        // open the chooser twice.
        if (ResubmitUtil.isRepeatClick()) return;
        // The request code must match the REQUEST_RED_LINE branch in onActivityResult.
        startActivityForResult(new Intent(this, ChooseRedLineActivity.class), IntentUtil.REQUEST_RED_LINE);
    }

    @OnClick(R.id.id_status)
    public void status() {
        if (ResubmitUtil.isRepeatClick()) return;
        // The chosen status comes back in onActivityResult under REQUEST_RECTIFY_STATUS.
        startActivityForResult(new Intent(this, ChooseRectifyStatusActivity.class), IntentUtil.REQUEST_RECTIFY_STATUS);
    }

    @OnClick(R.id.id_addr)
    public void addr() {
        if (ResubmitUtil.isRepeatClick()) return;
        // The chosen house comes back under REQUEST_INCIDENT_ADDR, in key_house_info.
        startActivityForResult(new Intent(this, IncidentAddrActivity.class), IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    @OnClick(R.id.id_responsible)
    public void responsible() {
        if (ResubmitUtil.isRepeatClick()) return;
        // The chosen person comes back under REQUEST_RESPONSIBLE, in key_responsible_info.
        startActivityForResult(new Intent(this, ResponsibleListActivity.class), IntentUtil.REQUEST_RESPONSIBLE);
    }

    @OnClick(R.id.btn_reset)
    public void reset() {
        if (ResubmitUtil.isRepeatClick()) return;
        // Fields are cleared before the intent is built, so the extras carry null objects and
        // empty strings. Passed back in on a later launch, these show a blank address, a blank
        // person and 全部 for both codes.
        mHouseInfo = null;
        mResponsibleInfo = null;
        isRedLine = "";
        mRectifyStatus = "";
        Intent intent = new Intent();
        intent.putExtra("key_house_info", mHouseInfo);
        intent.putExtra("key_responsible_info", mResponsibleInfo);
        intent.putExtra("key_is_red_line", isRedLine);
        intent.putExtra("key_rectify_status", mRectifyStatus);
        // Reset also reports RESULT_OK, so the caller applies the cleared values the same way as a
        // submit.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (ResubmitUtil.isRepeatClick()) return;
        // If nothing was changed, this returns exactly the values that onCreate received.
        Intent intent = new Intent();
        intent.putExtra("key_house_info", mHouseInfo);
        intent.putExtra("key_responsible_info", mResponsibleInfo);
        intent.putExtra("key_is_red_line", isRedLine);
        intent.putExtra("key_rectify_status", mRectifyStatus);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        tvActionTitle.setText("筛选条件");
        if ("1".equals(isRedLine)) {
            tv_red_line.setText("是");
        } else if ("0".equals(isRedLine)) {
            tv_red_line.setText("否");
        } else {
            tv_red_line.setText("全部");
        }
        if ("1".equals(mRectifyStatus)) {
            tv_status.setText("已整改");
        } else if ("0".equals(mRectifyStatus)) {
            tv_status.setText("待整改");
        } else {
            tv_status.setText("全部");
        }
        if (mHouseInfo == null) {
            tv_addr.setText("");
        } else if (mHouseInfo.isHomeArea()) {
            tv_addr.setText(mHouseInfo.getFullName());
        } else {
            tv_addr.setText(mHouseInfo.getHouseName());
        }

        if (mResponsibleInfo == null) {
            tv_responsible.setText("");
        } else {
            tv_responsible.setText(mResponsibleInfo.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the matching request code, RESULT_OK and non-null data. A cancelled
        // chooser returns RESULT_CANCELED, which leaves the previous selection and text unchanged.
        if (requestCode == IntentUtil.REQUEST_RED_LINE && resultCode == RESULT_OK && null != data) {
            // A result without key_is_red_line stores null, which displays as 全部. For example, a
            // returned "0" shows 否.
            isRedLine = data.getStringExtra("key_is_red_line");
            if ("1".equals(isRedLine)) {
                tv_red_line.setText("是");
            } else if ("0".equals(isRedLine)) {
                tv_red_line.setText("否");
            } else {
                tv_red_line.setText("全部");
            }
        } else if (requestCode == IntentUtil.REQUEST_RECTIFY_STATUS && resultCode == RESULT_OK && null != data) {
            mRectifyStatus = data.getStringExtra("key_rectify_status");
            if ("1".equals(mRectifyStatus)) {
                tv_status.setText("已整改");
            } else if ("0".equals(mRectifyStatus)) {
                tv_status.setText("待整改");
            } else {
                tv_status.setText("全部");
            }
        } else if (IntentUtil.REQUEST_INCIDENT_ADDR == requestCode && resultCode == RESULT_OK && null != data) {

            BuildInfo.HouseInfo houseInfo = (BuildInfo.HouseInfo) data.getSerializableExtra("key_house_info");
            // A result without a house keeps the previous address, and the return skips the
            // display update.
            if (null != houseInfo) {
                mHouseInfo = houseInfo;
            } else {
                return;
            }

            if (mHouseInfo.isHomeArea()) {
                tv_addr.setText(mHouseInfo.getFullName());
            } else {
                tv_addr.setText(mHouseInfo.getHouseName());
            }
        }else if (IntentUtil.REQUEST_RESPONSIBLE == requestCode && resultCode == RESULT_OK && null != data){
            mResponsibleInfo = (ResponsibleInfo) data.getSerializableExtra("key_responsible_info");
            // Only a non-null person updates the displayed name.
            if (null != mResponsibleInfo){
                tv_responsible.setText(mResponsibleInfo.getName());
            }
        }
    }

    /**
     * Has an empty body, although onCreate calls it after initView.
     */
    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
