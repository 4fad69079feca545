/*
 * Loads one rectification record by the id passed as key_rectify_id and fills the screen from it.
 * onCreate shows the loading state and calls getDetail. Its response stores mDetailInfo, and only
 * for a non-null record does it reveal the container and the menu and call showDetails.
 * showDetails hides each optional section (result, photos, attachments, point image, submit
 * button) when its data is empty. The submit button posts the content rows through mRectifyElement
 * and returns RESULT_OK, the menu opens InspectActivity for the same item and house, and onDestroy
 * cancels requests for both elements.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.rectify.adapter.TextRowAdapter;
import com.qualelin.server.kinclient.rectify.data.InspectContentInfo;
import com.qualelin.server.kinclient.rectify.data.RectifyDetailInfo;
import com.qualelin.server.kinclient.rectify.data.SaveInspectContentInfo;
import com.qualelin.server.kinclient.rectify.download.RectifyDetailElement;
import com.qualelin.server.kinclient.rectify.download.RectifyElement;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.glide.GlideUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One record (key_rectify_id): its fields, content, photos, result and attachments; a pending
 * record is rectified with its content rows, and the menu starts a new inspection of its item.
 */
public class RectifyDetailActivity extends BaseSwipBackActivity {

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_red_line)
    TextView tv_red_line;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_responsible)
    TextView tv_responsible;
    @BindView(R.id.id_recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.id_photo)
    View vPic;
    @BindView(R.id.id_result)
    View v_result;
    @BindView(R.id.id_recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.id_result_photo)
    View v_result_pic;
    @BindView(R.id.tv_executor)
    TextView tv_executor;
    @BindView(R.id.tv_execute_time)
    TextView tv_execute_time;
    @BindView(R.id.id_attachment)
    View v_attachment;
    @BindView(R.id.id_recycler_attachment)
    RecyclerView recyclerAttachment;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.id_img)
    View v_img;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindViews({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6})
    ImageView[] ivPics;
    @BindViews({R.id.iv_result_pic1, R.id.iv_result_pic2, R.id.iv_result_pic3, R.id.iv_result_pic4, R.id.iv_result_pic5, R.id.iv_result_pic6})
    ImageView[] iv_result_pics;

    /**
     * Record id from the intent, sent unchanged with every detail request and with the rectify
     * request.
     */
    private String mId;
    /**
     * Replaced by every detail response. It is null until the first record parses, and it becomes
     * null again if a reload parses nothing.
     */
    private RectifyDetailInfo mDetailInfo;
    /**
     * Both elements hold their request parameters and are also what onDestroy passes to
     * cancelPendingRequests.
     */
    private RectifyDetailElement mRectifyDetailElement = new RectifyDetailElement();
    private RectifyElement mRectifyElement = new RectifyElement();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectify_detail);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("key_rectify_id");
        tvActionTitle.setText("风险详情");
        tvActionMenu.setText("巡查");
        // The menu stays hidden until getDetail has a record, because inspectList reads
        // mDetailInfo without a null check.
        VisibleUtil.gone(tvActionMenu);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        recyclerAttachment.setLayoutManager(new LinearLayoutManager(this));
        // Loading state is shown and the content hidden until getDetail's callback decides which
        // one to show.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        getDetail();
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap while the state view is loading starts no second request. After a failure, the
        // same tap retries.
        if (mLoadStateView.isLoading()) return;
        mLoadStateView.loading();
        getDetail();
    }

    /**
     * A new inspection of the record's item and house.
     */
    @OnClick(R.id.tv_action_bar_menu)
    public void inspectList() {
        // Ignores a click that repeats too quickly, so two inspection screens cannot be opened.
        if (ResubmitUtil.isRepeatClick()) return;
        BuildInfo.HouseInfo houseInfo = new BuildInfo.HouseInfo();
        houseInfo.setHouseId(mDetailInfo.getHouseId());
        houseInfo.setHouseName(mDetailInfo.getHouseName());
        Intent intent = new Intent(this, InspectActivity.class);
        intent.putExtra("key_classify_three", mDetailInfo.getThreeClassifyId());
        // All four classification names joined by "/", for example A/B/C/D. showDetails puts the
        // first three in tv_type and the fourth in tv_name.
        intent.putExtra("key_classify_info", mDetailInfo.getClassifyName() + "/" + mDetailInfo.getClassifyOneName() + "/"
                + mDetailInfo.getClassifyTwoName() + "/" + mDetailInfo.getClassifyThreeName());
        intent.putExtra("key_house_info", houseInfo);
        startActivityForResult(intent, IntentUtil.REQUEST_INSPECT);
    }

    /**
     * 整改: the record's content rows become its result.
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        if (ResubmitUtil.isRepeatClick()) return;
        // Only the content text of each row is copied. A null contentVo sends an empty list
        // instead of failing.
        List<SaveInspectContentInfo> contentParam = new ArrayList<>();
        if (mDetailInfo.getContentVo() != null) {
            for (InspectContentInfo info : mDetailInfo.getContentVo()) {
                SaveInspectContentInfo row = new SaveInspectContentInfo();
                row.setContent(info.getContent());
                contentParam.add(row);
            }
        }
        // The id of the cached user is sent with the rows, so CacheUtil.getUserInfo must not
        // return null here.
        mRectifyElement.setParams(mId, CacheUtil.getUserInfo().getId(), contentParam, null);
        // The dialog is dismissed in both the success and the error callback, so it never stays up
        // after a reply.
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mRectifyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(RectifyDetailActivity.this, "整改成功");
                // RESULT_OK is set only on success. An error keeps the screen open so the user can
                // try again.
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, RectifyDetailActivity.this);
            }
        }));
    }

    private void getDetail() {
        // Parameters are set again on each call, so a reload resends the same record id.
        mRectifyDetailElement.setParams(mId);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mRectifyDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null parse shows the empty state and leaves the container and the menu as they
                // were.
                mDetailInfo = mRectifyDetailElement.parseResponse(response);
                if (mDetailInfo != null) {
                    VisibleUtil.gone(mLoadStateView);
                    VisibleUtil.visible(mUiContainer);
                    VisibleUtil.visible(tvActionMenu);
                    showDetails();
                } else {
                    mLoadStateView.loadEmpty();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error text goes into the state view, and tapping that view calls reload.
                mLoadStateView.loadFailed(VolleyErrorHelper.getMessage(error, RectifyDetailActivity.this));
            }
        }));
    }

    private void showDetails() {
        RectifyDetailInfo info = mDetailInfo;
        tv_code.setText(info.getRectifyCode());
        tv_name.setText(info.getClassifyThreeName());
        // Only the first three classification levels go here. The fourth is the record's own name
        // in tv_name.
        tv_type.setText(info.getClassifyName() + "/" + info.getClassifyOneName() + "/" + info.getClassifyTwoName());
        tv_time.setText(info.getEnteringDate());
        tv_person.setText(info.getEnteringUserName());
        tv_project.setText(info.getProjectName());
        tv_red_line.setText(info.getIsRedLineStr());
        tv_status.setText(info.getRectifyStatusStr());
        tv_addr.setText(info.getHouseName());
        tv_responsible.setText(info.getManagerName());
        // contents turns a null list into an empty one, so the adapter always gets a list.
        recyclerContent.setAdapter(new TextRowAdapter(contents(info.getContentVo()), null));
        showPics(vPic, ivPics, info.getImgList());

        // && binds before ||, so the section shows if resultVo has rows or an executor name
        // exists. For example, an empty resultVo with executor "X" still shows the section with an
        // empty list.
        if (info.getResultVo() != null && !info.getResultVo().isEmpty() || !TextUtils.isEmpty(info.getExecuteUserName())) {
            VisibleUtil.visible(v_result);
            recyclerResult.setAdapter(new TextRowAdapter(contents(info.getResultVo()), null));
            tv_executor.setText(info.getExecuteUserName());
            tv_execute_time.setText(info.getExecuteDate());
        } else {
            VisibleUtil.gone(v_result);
        }
        // Result photos are shown or hidden on their own, even when the result section above is
        // hidden.
        showPics(v_result_pic, iv_result_pics, info.getResultImgList());

        if (info.getAccessoryVo() != null && !info.getAccessoryVo().isEmpty()) {
            VisibleUtil.visible(v_attachment);
            List<String> rows = new ArrayList<>();
            for (RectifyDetailInfo.AttachmentInfo attachment : info.getAccessoryVo()) {
                // Each attachment becomes one row of two lines, its name and then its creation
                // time.
                rows.add(attachment.getAccessoryName() + "\n" + attachment.getCreateTime());
            }
            // A null listener means tapping an attachment row does nothing.
            recyclerAttachment.setAdapter(new TextRowAdapter(rows, null));
        } else {
            VisibleUtil.gone(v_attachment);
        }

        if (TextUtils.isEmpty(info.getPointImg())) {
            VisibleUtil.gone(v_img);
        } else {
            VisibleUtil.visible(v_img);
            GlideUtil.loadImage(this, info.getPointImg(), iv_img, R.drawable.pic_image_placeholder);
        }
        // Only a pending record (待整改) can be rectified
        if ("0".equals(info.getRectifyStatus())) {
            VisibleUtil.visible(btn_submit);
        } else {
            VisibleUtil.gone(btn_submit);
        }
    }

    /**
     * Maps each row to its content text, in order. A null list gives an empty list, which
     * TextRowAdapter needs because it calls size on its rows.
     */
    private List<String> contents(List<InspectContentInfo> list) {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (InspectContentInfo info : list) {
                rows.add(info.getContent());
            }
        }
        return rows;
    }

    /**
     * The first six images in the slots; the section hides when there are none.
     */
    private void showPics(View section, ImageView[] views, List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            VisibleUtil.gone(section);
            return;
        }
        VisibleUtil.visible(section);
        // Walks the slots, not the urls. With 2 urls, slots 0 and 1 load and slots 2 to 5 are
        // hidden, and a seventh url has no slot.
        for (int i = 0; i < views.length; i++) {
            if (i < urls.size()) {
                VisibleUtil.visible(views[i]);
                GlideUtil.loadImage(this, urls.get(i), views[i], R.drawable.pic_image_placeholder);
            } else {
                VisibleUtil.gone(views[i]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both requests keeps a late reply from reaching the views or calling finish on
        // a screen already destroyed.
        VolleyUtil.getInstance().cancelPendingRequests(mRectifyDetailElement);
        VolleyUtil.getInstance().cancelPendingRequests(mRectifyElement);
    }
}
