/*
 * Posts one operation on a work order and closes with RESULT_OK on success. onCreate reads the
 * order id and the ButtonInfo for the operation and titles the screen with its name. submit builds
 * a WoOperateElement from the remark and the rating, and post queues it as a JSON request behind a
 * loading dialog. Subclasses reuse the form by overriding submit and passing their own element to
 * post, which records it so onDestroy can cancel it.
 */
package com.qualelin.server.kinclient.workorder;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.qualelin.server.kinclient.workorder.download.WoOperateElement;
import com.juize.tools.volley.BaseElement;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

/**
 * Submits one operation of a work order (the button in key_incident_operate) with a remark, then
 * returns RESULT_OK. The evaluate, update and face screens are this form with other fields.
 */
public class WorkOrderOperateActivity extends BaseSwipBackActivity {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    /**
     * Protected for subclasses; submit reads it even on screens where it is not shown.
     */
    @BindView(R.id.rating_grade)
    protected RatingBar mRatingBar;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    protected String mId;
    private IncidentDetailInfo.ButtonInfo mButtonInfo;
    private WoOperateElement mWoOperateElement = new WoOperateElement();
    /**
     * The last element passed to post, or null if nothing was sent; onDestroy cancels by it.
     */
    private BaseElement mElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_operate);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("key_incident_id");
        // The intent must carry this extra, because the next line dereferences it.
        mButtonInfo = (IncidentDetailInfo.ButtonInfo) getIntent().getSerializableExtra("key_incident_operate");
        tvActionTitle.setText(mButtonInfo.getOperateName());
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    /**
     * The rating is cast down to whole stars before sending, so 3.5 stars are sent as 3.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        // The rating bar shows only on the evaluate screen; elsewhere it stays 0.
        mWoOperateElement.setParams(mId, mButtonInfo.getOperateId(), etRemark.getText().toString(), "",
                (int) mRatingBar.getRating());
        post(mWoOperateElement);
    }

    /**
     * Sends the element as JSON; on success the screen closes with RESULT_OK.
     */
    protected void post(BaseElement element) {
        // Remembered so onDestroy can cancel it; only the latest element is kept.
        mElement = element;
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(element, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // On failure the screen stays open with its input, so the user can submit again.
                VolleyErrorHelper.handleError(error, WorkOrderOperateActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mElement != null) {
            VolleyUtil.getInstance().cancelPendingRequests(mElement);
        }
    }
}
