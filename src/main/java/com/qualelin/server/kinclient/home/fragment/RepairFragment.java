/*
 * A repair request form. Type and address are picked on separate screens and come back through
 * onActivityResult, and the description is typed. submit posts the three as one "repair" incident.
 * Type and address are required, but the description may be empty. On success the form resets and
 * an EventBus event is posted, and on failure the entries stay.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.qualelin.server.kinclient.repair.IncidentAddrActivity;
import com.qualelin.server.kinclient.repair.IncidentTypeActivity;
import com.qualelin.server.kinclient.repair.data.IncidentTypeInfo;
import com.qualelin.server.kinclient.repair.download.CreateIncidentElement;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.EventUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

/**
 * @describe: 物业报修: the repair request form (type, address, description).
 */
public class RepairFragment extends BaseFragment {

    private Unbinder mUnbinder;
    @BindView(R.id.img_action_bar_back)
    ImageView ivActionBack;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.et_desc)
    EditText etDesc;

    /**
     * Both stay null until picked, and submit refuses to send while either is null.
     */
    private IncidentTypeInfo mTypeInfo;
    private BuildInfo.HouseInfo mHouseInfo;
    /**
     * Reused for each submission and used as the tag to cancel it.
     */
    private CreateIncidentElement mCreateIncidentElement = new CreateIncidentElement();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_repair, container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        VisibleUtil.gone(ivActionBack);
        tvActionTitle.setText("物业报修");
        return mContentView;
    }

    @OnClick(R.id.id_type)
    public void chooseType() {
        Intent intent = new Intent(getActivity(), IncidentTypeActivity.class);
        // Tells the type screen which category of types to list.
        intent.putExtra("key_incident_type", "repair");
        startActivityForResult(intent, IntentUtil.REQUEST_INCIDENT_TYPE);
    }

    @OnClick(R.id.id_addr)
    public void chooseAddr() {
        startActivityForResult(new Intent(getActivity(), IncidentAddrActivity.class), IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Type is checked first, so only the first missing choice gets a toast.
        if (mTypeInfo == null) {
            ToastUtil.showToast(getActivity(), "请选择报修类型");
            return;
        }
        if (mHouseInfo == null) {
            ToastUtil.showToast(getActivity(), "请选择报修地址");
            return;
        }
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoadingDialog();
        // The house is sent both by id and by full name.
        mCreateIncidentElement.setParams("repair", mTypeInfo.getCode(), mHouseInfo.getHouseId(),
                mHouseInfo.getFullName(), etDesc.getText().toString());
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mCreateIncidentElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(getActivity(), "提交成功");
                // Clearing both choices means the next request needs fresh picks, not just a new
                // description.
                mTypeInfo = null;
                mHouseInfo = null;
                tvType.setText("");
                tvAddr.setText("");
                etDesc.setText("");
                // The new request is a work order: the work-order lists reload.
                EventBus.getDefault().post(new EventUtil(4));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, getActivity());
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A new pick replaces the previous one, and its name or full address is shown on the form.
        if (requestCode == IntentUtil.REQUEST_INCIDENT_TYPE) {
            mTypeInfo = (IncidentTypeInfo) data.getSerializableExtra("key_incident_type_info");
            tvType.setText(mTypeInfo.getName());
        } else if (requestCode == IntentUtil.REQUEST_INCIDENT_ADDR) {
            mHouseInfo = (BuildInfo.HouseInfo) data.getSerializableExtra("key_house_info");
            tvAddr.setText(mHouseInfo.getFullName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending submission keeps its callbacks from touching unbound views.
        VolleyUtil.getInstance().cancelPendingRequests(mCreateIncidentElement);
        mUnbinder.unbind();
    }
}
