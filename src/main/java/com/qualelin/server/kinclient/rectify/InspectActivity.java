/*
 * Collects one inspection record and either posts it or queues it on the device. Pickers return
 * the address, responsible person and marked drawing through onActivityResult. Photos and the
 * drawing are uploaded first through UploadAdapter, and only the returned image ids are kept for
 * the record. submit checks the address and both yes/no answers. If the network is usable it fills
 * InspectElement and posts it; otherwise it builds a CacheInspectInfo and appends it to the
 * project's stored list. The photo slots, content rows and their parallel lists must be changed
 * together to stay aligned.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.qualelin.server.kinclient.rectify.data.CacheInspectInfo;
import com.qualelin.server.kinclient.rectify.data.ResponsibleInfo;
import com.qualelin.server.kinclient.rectify.data.SaveInspectContentInfo;
import com.qualelin.server.kinclient.rectify.download.InspectElement;
import com.qualelin.server.kinclient.rectify.download.InspectImgElement;
import com.qualelin.server.kinclient.rectify.download.InspectRecordElement;
import com.qualelin.server.kinclient.repair.IncidentAddrActivity;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.upload.UploadAdapter;
import com.juize.tools.utils.NetworkUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.TakePhotoUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.dialog.ActionSheet;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 巡查录入 for one classification (the key_classify_* extras): address, responsible person, the two
 * yes/no pairs, content rows, up to six photos and the marked point drawing. Online it is sent
 * with InspectElement, offline it is stored for CacheSubmitActivity.
 */
public class InspectActivity extends BaseSwipBackActivity implements UploadAdapter.UploadFinishedListener {

    /**
     * Equal to the number of bound photo slots; showPhotos indexes ivPhotos up to this bound.
     */
    private static final int MAX_PHOTOS = 6;
    // UploadAdapter methods
    private static final int UPLOAD_PHOTO = 0;
    /**
     * Passed to addUploadTask and returned as method in onUploadFinished, where any value other
     * than UPLOAD_PHOTO is treated as the point image.
     */
    private static final int UPLOAD_POINT_IMG = 1;

    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.tv_name_tag)
    TextView tv_name_tag;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr_tag)
    TextView tv_addr_tag;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_responsible)
    TextView tv_responsible;
    @BindView(R.id.cb_standard_yes)
    CheckBox cb_standard_yes;
    @BindView(R.id.cb_standard_no)
    CheckBox cb_standard_no;
    @BindView(R.id.cb_red_line_yes)
    CheckBox cb_red_line_yes;
    @BindView(R.id.cb_red_line_no)
    CheckBox cb_red_line_no;
    @BindView(R.id.id_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_graph)
    TextView tv_graph;
    /**
     * Slot order matters: the index of a tapped view is compared with the photo count in
     * repairPhotos and delPhotos.
     */
    @BindViews({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6})
    ImageView[] ivPhotos;

    /**
     * Read once from the launching intent and sent unchanged with every submit or offline save.
     */
    private String mClassifyId, mClassifyOneId, mClassifyTwoId, mClassifyThreeId, mClassifyName;
    /**
     * Null until an address is chosen or passed in; submit refuses to continue while it is null.
     */
    private BuildInfo.HouseInfo mHouseInfo;
    private ResponsibleInfo mResponsibleInfo;
    /**
     * Null until a box is tapped, then "1" for yes or "0" for no; submit requires both.
     */
    private String isCheck, isRedLine;
    /**
     * mContents is what gets sent, and mContentRows is what the adapter shows; addContent appends
     * to both together.
     */
    private List<SaveInspectContentInfo> mContents = new ArrayList<>();
    private List<String> mContentRows = new ArrayList<>();
    /**
     * mPhotos holds uploaded image ids and mBitmaps the matching previews at the same index; they
     * are added and removed only in pairs.
     */
    private List<String> mPhotos = new ArrayList<>();
    private List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * The bitmap of the photo upload in progress, paired with its returned id in onUploadFinished.
     */
    private Bitmap mUploadBitmap;
    /**
     * The uploaded id of the marked drawing; it stays null if none was marked and is sent as is.
     */
    private String mPointImg;

    private InspectElement mInspectElement = new InspectElement();
    private InspectImgElement mInspectImgElement = new InspectImgElement();
    private InspectRecordElement mInspectRecordElement = new InspectRecordElement();
    private TakePhotoUtil mTakePhotoUtil;
    private UploadAdapter mUploadAdapter;
    private ActionSheet mActionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect);
        ButterKnife.bind(this);

        mClassifyId = getIntent().getStringExtra("key_classify_id");
        mClassifyOneId = getIntent().getStringExtra("key_classify_one");
        mClassifyTwoId = getIntent().getStringExtra("key_classify_two");
        mClassifyThreeId = getIntent().getStringExtra("key_classify_three");
        mClassifyName = getIntent().getStringExtra("key_classify_info");
        mHouseInfo = (BuildInfo.HouseInfo) getIntent().getSerializableExtra("key_house_info");

        tvActionTitle.setText("巡查录入");
        tvActionMenu.setText("巡查记录");
        tv_name.setText(mClassifyName);
        showAddr();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps mContentRows itself, so notifyDataSetChanged after an append shows the
        // new row.
        recyclerView.setAdapter(new TextRowAdapter(mContentRows, null));
        // With no photos, only the first slot shows, carrying the add icon.
        showPhotos();

        mTakePhotoUtil = new TakePhotoUtil(this);
        mUploadAdapter = new UploadAdapter(this, this);
        mActionSheet = new ActionSheet(this);
        mActionSheet.setTitle("选择图片");
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Positions follow the order of addItem: 0 is the camera and 1 is the gallery.
                if (position == 0) {
                    mTakePhotoUtil.takePhoto();
                } else if (position == 1) {
                    mTakePhotoUtil.selectPhoto();
                }
            }
        });
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    /**
     * The last record of this classification and house.
     */
    @OnClick(R.id.tv_action_bar_menu)
    public void inspectList() {
        if (ResubmitUtil.isRepeatClick()) return;
        // With no address chosen, a null house id is sent.
        mInspectRecordElement.setParams(mClassifyThreeId, mHouseInfo == null ? null : mHouseInfo.getHouseId());
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mInspectRecordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                String id = mInspectRecordElement.parseResponse(response);
                // An empty id means the server has no earlier record.
                if (TextUtils.isEmpty(id)) {
                    ToastUtil.showToast(InspectActivity.this, "暂无巡查记录");
                    return;
                }
                startActivityForResult(new Intent(InspectActivity.this, RectifyDetailActivity.class)
                        .putExtra("key_rectify_id", id), IntentUtil.REQUEST_RECTIFY_DETAIL);
            }
        }, mErrorListener));
    }

    /**
     * Shared by the record lookup, the drawing fetch and submit; each of these opened the loading
     * dialog that this listener closes.
     */
    private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            dissmissLoadingDialog();
            VolleyErrorHelper.handleError(error, InspectActivity.this);
        }
    };

    @OnClick(R.id.id_addr)
    public void addr() {
        if (ResubmitUtil.isRepeatClick()) return;
        // Offline the address comes from the cached space tree
        Class<?> picker = NetworkUtil.isNetworkUsable(this) ? IncidentAddrActivity.class : CacheAreaActivity.class;
        // Both pickers answer with the same request code and key_house_info extra, so
        // onActivityResult handles them alike.
        startActivityForResult(new Intent(this, picker), IntentUtil.REQUEST_INCIDENT_ADDR);
    }

    @OnClick(R.id.id_responsible)
    public void responsible() {
        if (ResubmitUtil.isRepeatClick()) return;
        startActivityForResult(new Intent(this, ResponsibleListActivity.class), IntentUtil.REQUEST_RESPONSIBLE);
    }

    /**
     * 点位图纸: the project's panorama, marked in InspectImgEditActivity.
     */
    @OnClick(R.id.id_graph)
    public void floorPlan() {
        if (ResubmitUtil.isRepeatClick()) return;
        mInspectImgElement.setParams(CacheUtil.getProjectId());
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mInspectImgElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                List<String> list = mInspectImgElement.parseResponse(response);
                if (list == null || list.isEmpty()) {
                    ToastUtil.showToast(InspectActivity.this, "暂无点位图纸");
                    return;
                }
                // Only the first image of the returned list is used.
                startActivityForResult(new Intent(InspectActivity.this, InspectImgEditActivity.class)
                        .putExtra("key_inspect_img", list.get(0)), IntentUtil.REQUEST_INSPECT_IMG);
            }
        }, mErrorListener));
    }

    /**
     * The typed content becomes a row.
     */
    @OnClick(R.id.btn_add)
    public void addContent() {
        EditText editText = findViewById(R.id.et_content);
        // Whitespace-only input is ignored; the trimmed text is what gets stored.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            return;
        }
        SaveInspectContentInfo info = new SaveInspectContentInfo();
        info.setContent(editText.getText().toString().trim());
        mContents.add(info);
        mContentRows.add(info.getContent());
        recyclerView.getAdapter().notifyDataSetChanged();
        // The field is cleared only after a row was added.
        editText.setText("");
    }

    @OnClick(R.id.cb_standard_yes)
    public void standardYes() {
        // The CheckBox has already toggled itself before this runs, so checking it again keeps it
        // checked even when it was already checked, and the partner box is unchecked, which makes
        // the pair act as a radio group.
        isCheck = "1";
        cb_standard_yes.setChecked(true);
        cb_standard_no.setChecked(false);
    }

    @OnClick(R.id.cb_standard_no)
    public void standardNo() {
        isCheck = "0";
        cb_standard_yes.setChecked(false);
        cb_standard_no.setChecked(true);
    }

    @OnClick(R.id.cb_red_line_yes)
    public void redLineYes() {
        isRedLine = "1";
        cb_red_line_yes.setChecked(true);
        cb_red_line_no.setChecked(false);
    }

    @OnClick(R.id.cb_red_line_no)
    public void redLineNo() {
        isRedLine = "0";
        cb_red_line_yes.setChecked(false);
        cb_red_line_no.setChecked(true);
    }

    /**
     * The slot after the last photo adds one.
     */
    public void repairPhotos(View view) {
        // Only the add slot, whose index equals the photo count, opens the picker. For example,
        // with 2 photos only the third slot (index 2) responds; with 6 photos no slot matches, so
        // no more can be added.
        if (Arrays.asList(ivPhotos).indexOf(view) == mPhotos.size() && !ResubmitUtil.isRepeatClick()) {
            mActionSheet.show();
        }
    }

    /**
     * A long tap on a photo removes it.
     */
    public boolean delPhotos(View view) {
        // The tapped view's position in ivPhotos gives the index into both parallel lists.
        int index = Arrays.asList(ivPhotos).indexOf(view);
        // The add slot and hidden slots hold no photo, so the long press is not consumed.
        if (index >= mPhotos.size()) {
            return false;
        }
        // The id and the preview are removed at the same index; later photos shift down one slot.
        mPhotos.remove(index);
        mBitmaps.remove(index);
        showPhotos();
        return true;
    }

    private void showPhotos() {
        for (int i = 0; i < MAX_PHOTOS; i++) {
            // Slots before the count show previews, the slot at the count shows the add icon, and
            // the rest are hidden.
            if (i < mPhotos.size()) {
                VisibleUtil.visible(ivPhotos[i]);
                ivPhotos[i].setImageBitmap(mBitmaps.get(i));
            } else if (i == mPhotos.size()) {
                VisibleUtil.visible(ivPhotos[i]);
                ivPhotos[i].setImageResource(android.R.drawable.ic_menu_add);
            } else {
                VisibleUtil.gone(ivPhotos[i]);
            }
        }
    }

    private void showAddr() {
        if (mHouseInfo == null) {
            tv_addr.setText("");
        } else if (mHouseInfo.isHomeArea()) {
            tv_addr.setText(mHouseInfo.getFullName());
        } else {
            tv_addr.setText(mHouseInfo.getHouseName());
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (ResubmitUtil.isRepeatClick()) return;
        // Checks run in screen order, so only the first missing field is reported.
        if (mHouseInfo == null) {
            ToastUtil.showToast(this, "请选择巡查地址");
            return;
        }
        if (isCheck == null) {
            ToastUtil.showToast(this, "请选择是否达标");
            return;
        }
        if (isRedLine == null) {
            ToastUtil.showToast(this, "请选择是否红线");
            return;
        }
        // The responsible person is optional and sent as null when none was chosen.
        String responsibleId = mResponsibleInfo == null ? null : mResponsibleInfo.getId();
        // The network check decides between posting now and queueing; the remaining steps are the
        // same data either way.
        if (!NetworkUtil.isNetworkUsable(this)) {
            saveOffline(responsibleId);
            return;
        }
        mInspectElement.setParams(CacheUtil.getProjectId(), CacheUtil.getUserInfo().getId(), mClassifyId, mClassifyOneId,
                mClassifyTwoId, mClassifyThreeId, mHouseInfo.getHouseId(), responsibleId, isCheck, isRedLine, mContents, mPhotos);
        // The second overload adds the marked drawing id, null if nothing was marked.
        mInspectElement.setParams(mPointImg);
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mInspectElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.showToast(InspectActivity.this, "提交成功");
                // The caller gets RESULT_OK both when the record is posted and when it is saved
                // offline.
                setResult(RESULT_OK);
                finish();
            }
        }, mErrorListener));
    }

    /**
     * Kept for CacheSubmitActivity, which sends it when the network is back.
     */
    private void saveOffline(String responsibleId) {
        CacheInspectInfo info = new CacheInspectInfo();
        info.setProjectId(CacheUtil.getProjectId());
        // Display names are stored beside the ids so the offline list can show the record without
        // a server lookup.
        info.setProjectNmae(CacheUtil.getProjectName());
        info.setEnteringUserId(CacheUtil.getUserInfo().getId());
        info.setEnteringUserName(CacheUtil.getUserInfo().getName());
        info.setClassifyId(mClassifyId);
        info.setClassifyOneId(mClassifyOneId);
        info.setClassifyTwoId(mClassifyTwoId);
        info.setClassifyThreeId(mClassifyThreeId);
        info.setClassifyName(mClassifyName);
        info.setHouseId(mHouseInfo.getHouseId());
        // The address and responsible texts are copied from the screen, matching what showAddr and
        // the responsible picker displayed.
        info.setHouseName(tv_addr.getText().toString());
        info.setResponsibleId(responsibleId);
        info.setResponsibleName(tv_responsible.getText().toString());
        info.setIsCheck(isCheck);
        info.setIsRedLine(isRedLine);
        info.setContentList(mContents);
        // Only uploaded image ids are stored; the preview bitmaps are not kept.
        info.setImgList(mPhotos);
        info.setPointImg(mPointImg);
        // The time is kept as a string in the yyyy-MM-dd HH:mm pattern, which CacheSubmitActivity
        // shows in each row.
        info.setSubmitDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        info.setIsSubmit("0");
        // Read, append and write back the whole list, so earlier queued records are kept.
        List<CacheInspectInfo> list = CacheSubmitActivity.getCache();
        list.add(info);
        CacheSubmitActivity.putCache(list);
        ToastUtil.showToast(this, "已离线保存");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhotoUtil's results are checked first; when it takes the result, the other branches
        // are skipped. A null bitmap starts no upload.
        if (mTakePhotoUtil.activityResult(requestCode, resultCode, data)) {
            mUploadBitmap = mTakePhotoUtil.getBitmap(data);
            if (mUploadBitmap != null) {
                showLoadingDialog();
                mUploadAdapter.addUploadTask(UPLOAD_PHOTO, mUploadBitmap);
            }
        } else if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == IntentUtil.REQUEST_INCIDENT_ADDR && data != null && data.getSerializableExtra("key_house_info") != null) {
            mHouseInfo = (BuildInfo.HouseInfo) data.getSerializableExtra("key_house_info");
            showAddr();
        } else if (requestCode == IntentUtil.REQUEST_RESPONSIBLE && data != null) {
            // A missing responsible extra clears both the selection and its text.
            mResponsibleInfo = (ResponsibleInfo) data.getSerializableExtra("key_responsible_info");
            tv_responsible.setText(mResponsibleInfo == null ? "" : mResponsibleInfo.getName());
        } else if (requestCode == IntentUtil.REQUEST_INSPECT_IMG && CacheUtil.getTmpBitmap() != null) {
            showLoadingDialog();
            mUploadAdapter.addUploadTask(UPLOAD_POINT_IMG, CacheUtil.getTmpBitmap());
        }
    }

    @Override
    public void onUploadFinished(int method, int code, String imgId) {
        // Any code other than 0 is a failed upload, and nothing is added.
        if (code != 0) {
            ToastUtil.showToast(this, "上传失败");
        } else if (method == UPLOAD_PHOTO) {
            // The id and the bitmap are appended together so the parallel lists keep the same
            // length.
            mPhotos.add(imgId);
            mBitmaps.add(mUploadBitmap);
        } else {
            // Any method other than UPLOAD_PHOTO is the drawing upload, and a new drawing replaces
            // the earlier id.
            mPointImg = imgId;
            tv_graph.setText("已标记");
        }
    }

    @Override
    public void onUploadCompleted() {
        // Closes the dialog opened when the upload was added and redraws the slots so a new photo
        // appears.
        dissmissLoadingDialog();
        showPhotos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the three elements is passed to cancelPendingRequests so a pending submit,
        // drawing fetch or record lookup is dropped.
        VolleyUtil.getInstance().cancelPendingRequests(mInspectElement);
        VolleyUtil.getInstance().cancelPendingRequests(mInspectImgElement);
        VolleyUtil.getInstance().cancelPendingRequests(mInspectRecordElement);
    }
}
