/*
 * Backs the profile tab. It binds a profile layout and fills it from a user-info request, or, when
 * the network is unusable, from cached user and work-order-count values. Taps open the settings,
 * personal-edit, project, identity, relation, scan and authentication screens, and
 * onActivityResult handles their results, mostly by reloading user info or rebuilding the host
 * HomeActivity. A head-picture change runs through the ActionSheet, TakePhotoUtil and
 * UploadAdapter, then the two upload callbacks and updateUserInfo, passing mBitmap and mImgId
 * along. Counts reload on every onResume, and onDestroyView cancels the four request elements'
 * pending requests.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.auth.AuthHelper;
import com.qualelin.server.kinclient.base.BaseFragment;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.jump.JumpUtil;
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.login.download.GetUserInfoElement;
import com.qualelin.server.kinclient.personal.ChangeEmailActivity;
import com.qualelin.server.kinclient.personal.ChangeIdentityActivity;
import com.qualelin.server.kinclient.personal.ChooseSexActivity;
import com.qualelin.server.kinclient.personal.PersonalActivity;
import com.qualelin.server.kinclient.personal.download.GetSoJumpUrlElement;
import com.qualelin.server.kinclient.personal.download.UpdateUserInfoElement;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.project.data.ProjectInfo;
import com.qualelin.server.kinclient.rectify.CacheRectifyActivity;
import com.qualelin.server.kinclient.rectify.CacheSubmitActivity;
import com.qualelin.server.kinclient.relationship.RelationListActivity;
import com.qualelin.server.kinclient.repair.ScanRepairActivity;
import com.qualelin.server.kinclient.repair.data.ScanInfo;
import com.qualelin.server.kinclient.setting.SettingActivity;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.EventUtil;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;
import com.qualelin.server.kinclient.workorder.data.WoCompleteCountInfo;
import com.qualelin.server.kinclient.workorder.download.WoCompleteCountElement;
import com.qualelin.server.zxing.activity.CaptureActivity;
import com.juize.tools.glide.GlideUtil;
import com.juize.tools.upload.UploadAdapter;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.NetworkUtil;
import com.juize.tools.utils.PermissionUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.TakePhotoUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.circleimageview.CircularImageView;
import com.juize.tools.views.dialog.ActionSheet;
import com.juize.tools.views.ratingbar.RatingBar;
import com.juize.tools.volley.JsonStringRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

/**
 * Description: 我的页面
 */

public class MineFragment extends BaseFragment implements UploadAdapter.UploadFinishedListener {

    /**
     * Log tag used by the auth callback and onViewVisible.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * The views below are bound by ButterKnife in onCreateView and released through mUnbinder in
     * onDestroyView, after which they must not be touched.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_headpic)
    CircularImageView ivHeadPic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_project)
    TextView tv_project;
    /**
     * Shows the rectified count or the finished-order count, depending on the cached identity; see
     * showWoCountInfo.
     */
    @BindView(R.id.tv_complete_num)
    TextView tvCompleteNum;
    @BindView(R.id.tv_accept_num)
    TextView tvAcceptNum;
    @BindView(R.id.tv_identity)
    TextView tv_identity;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_email)
    TextView tv_email;
    /**
     * Hidden for identity "1"; otherwise shows the appraisal value from the count info.
     */
    @BindView(R.id.rating_grade)
    com.juize.tools.views.ratingbar.RatingBar rating_grade;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * This row and v_commit_cache are shown only when the cached identity is "1".
     */
    @BindView(R.id.id_cache)
    View v_cache;
    @BindView(R.id.id_commit_cache)
    View v_commit_cache;
    /**
     * Identity-switch row, shown only when the check-user and common-user flags are both "1".
     */
    @BindView(R.id.id_identity)
    View v_identity;
    /**
     * Work-order count block, shown when any of the customer, service or business flags is "1".
     */
    @BindView(R.id.id_wo_count)
    View vWoCount;
    /**
     * This label and tv_accept_tag are set in both initView and showWoCountInfo, with the same
     * identity rule in both.
     */
    @BindView(R.id.tv_complete_tag)
    TextView tv_complete_tag;
    @BindView(R.id.tv_accept_tag)
    TextView tv_accept_tag;
    /**
     * Each request element is created once in initData and reused for every call, and the same
     * objects are passed to cancelPendingRequests in onDestroyView.
     */
    private WoCompleteCountElement mWoCompleteCountElement;
    private UpdateUserInfoElement mUpdateUserInfoElement;
    private GetUserInfoElement mGetUserInfoElement;
    private GetSoJumpUrlElement mGetSoJumpUrlElement;
    private ActionSheet mActionSheet;
    /**
     * Built with this fragment; its activityResult check in onActivityResult decides whether a
     * result carries a picked photo.
     */
    private TakePhotoUtil mTakePhotoUtil;
    /**
     * Receives the picked bitmap with method 1 and reports back through onUploadFinished and
     * onUploadCompleted on this fragment.
     */
    private UploadAdapter mUploadAdapter;
    /**
     * Latest parsed user info, or the cached copy when offline; it supplies the id for the photo
     * update and is passed to the sex and email screens.
     */
    private UserInfo mUserInfo;
    /**
     * Written by onUploadFinished, checked in onUploadCompleted, and copied into the cached
     * profile once the update succeeds.
     */
    private String mImgId;
    /**
     * Fetched lazily on the first questionnaire tap and reused afterwards while it stays
     * non-empty.
     */
    private String mSoJumpUrl;
    /**
     * The picked photo, shown in the head view only after the server accepts the update.
     */
    private Bitmap mBitmap;
    private Unbinder mUnbinder;

    /**
     * 获取状态的标志 只需要获取一次
     */
    private int mFlag = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initView, which writes to the bound views; the EventBus
        // registration pairs with the unregister in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        // initData must run before getUserInfo, because it creates mGetUserInfoElement.
        initData();
        // When online, only user info is fetched here; the counts come from getWorkOrderCount in
        // onResume. When offline, both are read from UserCacheUtil.
        if (NetworkUtil.isNetworkUsable(getContext())) {
            getUserInfo(false);
        } else {
            mUserInfo = UserCacheUtil.getUserInfo();
            showUserInfo(mUserInfo);
            showWoCountInfo(UserCacheUtil.getWoCountInfo());
        }
        return view;
    }

    /**
     * 设置
     */
    @OnClick(R.id.id_settings)
    public void setting() {
        // Every click handler returns early when ResubmitUtil.isRepeatClick() is true.
        if (ResubmitUtil.isRepeatClick()) return;
        Intent intent = new Intent(getContext(), SettingActivity.class);
        // Started through the host activity, so the result goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, IntentUtil.REQUEST_SETTING);
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.iv_headpic)
    public void changeHeadpic() {
        if (ResubmitUtil.isRepeatClick()) return;
        // The photo sheet built in initView; its photo is uploaded in onActivityResult.
        mActionSheet.show();
    }

    /**
     * 编辑信息
     */
    @OnClick(R.id.id_edit)
    public void edit() {
        if (ResubmitUtil.isRepeatClick()) return;
        // An OK result with REQUEST_PERSONAL reloads user info in onActivityResult.
        startActivityForResult(new Intent(getContext(), PersonalActivity.class), IntentUtil.REQUEST_PERSONAL);
    }

    /**
     * 修改性别
     */
    @OnClick(R.id.id_sex)
    public void changeSex() {
        if (ResubmitUtil.isRepeatClick()) return;
        Intent intent = new Intent(getContext(), ChooseSexActivity.class);
        // The sex and email screens also use REQUEST_PERSONAL, so their OK results take the same
        // reload path as edit().
        intent.putExtra("key_user_info", mUserInfo);
        startActivityForResult(intent, IntentUtil.REQUEST_PERSONAL);
    }

    /**
     * 修改邮箱
     */
    @OnClick(R.id.id_email)
    public void changeEmail() {
        if (ResubmitUtil.isRepeatClick()) return;
        Intent intent = new Intent(getContext(), ChangeEmailActivity.class);
        intent.putExtra("key_user_info", mUserInfo);
        startActivityForResult(intent, IntentUtil.REQUEST_PERSONAL);
    }

    /**
     * 修改项目
     */
    @OnClick(R.id.id_project)
    public void changeProject() {
        if (ResubmitUtil.isRepeatClick()) return;
        // An OK result caches the chosen project, updates tv_project and reloads user info with
        // changeProject true.
        startActivityForResult(new Intent(getContext(), ChangeProjectActivity.class), IntentUtil.REQUEST_CHOOSE_PROJECT);
    }

    /**
     * 问卷星
     */
    @OnClick(R.id.id_sojump)
    public void sojump() {
        if (ResubmitUtil.isRepeatClick()) return;
        // An empty value means no URL is cached yet: getSoJumpUrl fetches one and opens it; later
        // taps open the cached value directly.
        if (TextUtils.isEmpty(mSoJumpUrl)) {
            getSoJumpUrl();
        } else {
            JumpUtil.jumpSoJump(getContext(), mSoJumpUrl, "问卷星");
        }
    }

    /**
     * 培训考核
     */
    @OnClick(R.id.id_training_check)
    public void trainingCheck() {
        if (ResubmitUtil.isRepeatClick()) return;
        // A fixed address built from two concatenated literals; no request is made, unlike
        // sojump().
        JumpUtil.jumpSoJump(getContext(), "https://www" +
                ".wenjuan.top/s/6zAjqeV/", "培训考核");
    }

    /**
     * 认证
     */
    @OnClick(R.id.id_auth)
    public void auth() {
        if (ResubmitUtil.isRepeatClick()) return;
        // Resetting here lets the first callback of this tap call jumpAuth again.
        mFlag = 0;
        AuthHelper.getInstance().auth(this, new AuthHelper.OnAuthStatusListener() {
            @Override
            public void onAuthStatus(int status, String authMsg) {
                LogUtil.e(TAG, "onAuthStatus: " + status);
                // -1 and -2 show and dismiss the loading dialog, and -3 toasts authMsg; values not
                // tested here do nothing.
                if (status == -1) {
                    showLoadingDialog();
                } else if (status == -2) {
                    dissmissLoadingDialog();
                } else if (status == -3) {
                    ToastUtil.showToast(getContext(), authMsg);
                } else if (status == 0) {
                    // 未认证
                    if (mFlag == 0) {
                        mFlag++;
                        AuthHelper.getInstance().jumpAuth(null);
                        tv_status.setText("未认证");
                    }
                } else if (status == 1) {
                    // 审核通过
                    tv_status.setText("审核通过");
                    // 有且只会认证一次 认证过了就不会再认证了
                    if (mFlag == 0) {
                        mFlag++;
                        AuthHelper.getInstance().jumpAuth(AuthHelper.getInstance().getAuthStatusInfo());
                    }
                } else if (status == 2) {
                    // 审核中
                    tv_status.setText("审核中");
                    if (mFlag == 0) {
                        mFlag++;
                        AuthHelper.getInstance().jumpAuth(AuthHelper.getInstance().getAuthStatusInfo());
                    }
                } else if (status == 3) {
                    // 审核未通过
                    tv_status.setText("审核未通过");
                    if (mFlag == 0) {
                        mFlag++;
                        AuthHelper.getInstance().jumpAuth(AuthHelper.getInstance().getAuthStatusInfo());
                    }
                }
            }
        });
    }

    /**
     * 岗位关系
     */
    @OnClick(R.id.id_wr)
    public void workRelation() {
        if (ResubmitUtil.isRepeatClick()) return;
        // An OK result from the relation list reloads user info.
        startActivityForResult(new Intent(getContext(), RelationListActivity.class), IntentUtil.REQUEST_RELATIONSHIP);
    }

    /**
     * 扫码报修
     */
    @OnClick(R.id.id_scan_code)
    public void scanRepair() {
        if (ResubmitUtil.isRepeatClick()) return;
        // scanCode checks the camera and storage permissions before the scanner opens.
        scanCode();
    }

    /**
     * 更多设置
     */
    @OnClick(R.id.id_more)
    public void settings() {
        if (ResubmitUtil.isRepeatClick()) return;
        Intent intent = new Intent(getContext(), SettingActivity.class);
        // Same route as setting(): started through the activity with REQUEST_SETTING, which this
        // fragment does not handle.
        getActivity().startActivityForResult(intent, IntentUtil.REQUEST_SETTING);
    }

    /**
     * 整改
     */
    @OnClick(R.id.id_cache)
    public void cache() {
        if (ResubmitUtil.isRepeatClick()) return;
        // This screen and the one in commitCache are opened without a request code, so they return
        // nothing here.
        startActivity(new Intent(getContext(), CacheRectifyActivity.class));
    }

    /**
     * 提交
     */
    @OnClick(R.id.id_commit_cache)
    public void commitCache() {
        if (ResubmitUtil.isRepeatClick()) return;
        startActivity(new Intent(getContext(), CacheSubmitActivity.class));
    }

    /**
     * 身份切换
     */
    @OnClick(R.id.id_change_identity)
    public void changeIdentity() {
        if (ResubmitUtil.isRepeatClick()) return;
        // An OK result stores the new identity through UserCacheUtil and calls refreshContainer on
        // the host.
        startActivityForResult(new Intent(getContext(), ChangeIdentityActivity.class), IntentUtil.REQUEST_CHANGE_IDENTIFY);
    }

    private void initView() {
        // Must run after binding, because it writes to the bound views. Sheet position 0 takes a
        // photo and position 1 picks one from the album; mTakePhotoUtil is assigned below, before
        // any tap can reach the listener.
        mActionSheet = new ActionSheet(getContext());
        mActionSheet.setTitle("选择图片");
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setOnItemSelectedListener(new ActionSheet.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (position == 0) {
                    mTakePhotoUtil.takePhoto();
                } else if (position == 1) {
                    mTakePhotoUtil.selectPhoto();
                }
            }
        });
        mTakePhotoUtil = new TakePhotoUtil(this);
        mUploadAdapter = new UploadAdapter(getContext(), this);

        // 默认的头像
        ivHeadPic.setImageResource(0);
        // The project name is read from CacheUtil, so it reflects the last project stored by
        // onActivityResult.
        tv_project.setText(CacheUtil.getProjectName());

        // CacheUtil.getUserInfo() is null-checked on each read; with no cached user, the branch
        // for non-"1" identities is used.
        if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getUserIdentity())) {
            tv_complete_tag.setText("已整改数");
            tv_accept_tag.setText("已查验数");
            VisibleUtil.gone(rating_grade);
            VisibleUtil.visible(v_cache);
            VisibleUtil.visible(v_commit_cache);
        } else {
            tv_complete_tag.setText("已完成工单");
            tv_accept_tag.setText("已接工单");
            VisibleUtil.visible(rating_grade);
            VisibleUtil.gone(v_cache);
            VisibleUtil.gone(v_commit_cache);
        }

        // The row needs both flags to be "1"; its label then names the current identity: "1" gives
        // one label and any other value gives the other.
        if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getIsCheckUser())
                && "1".equals(CacheUtil.getUserInfo().getIsCommonUser())) {
            VisibleUtil.visible(v_identity);
            if ("1".equals(CacheUtil.getUserInfo().getUserIdentity())) {
                tv_identity.setText("查验整改");
            } else {
                tv_identity.setText("物业服务");
            }
        } else {
            VisibleUtil.gone(v_identity);
        }
    }

    private void initData() {
        mGetUserInfoElement = new GetUserInfoElement();
        mWoCompleteCountElement = new WoCompleteCountElement();
        mUpdateUserInfoElement = new UpdateUserInfoElement();
        mGetSoJumpUrlElement = new GetSoJumpUrlElement();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo(final boolean changeProject) {
        // The project id is read when the request is built, so after a project change, which
        // caches the new id first, the new project's info is fetched.
        mGetUserInfoElement.setParams(CacheUtil.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetUserInfoElement, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                MineFragment.this.dissmissLoadingDialog();
                // A null parse still replaces mUserInfo but leaves the cache and the views
                // unchanged.
                mUserInfo = mGetUserInfoElement.parseResponse(response);
                if (mUserInfo != null) {
                    CacheUtil.setUserInfo(mUserInfo);
                    showUserInfo(mUserInfo);
                }
                // The host container is rebuilt only for a project change, whether or not parsing
                // succeeded.
                if (changeProject) {
                    ((HomeActivity) getActivity()).refreshContainer();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog is closed and the previously shown values stay.
                MineFragment.this.dissmissLoadingDialog();
            }
        }));
    }

    private void showUserInfo(UserInfo userInfo) {
        // Null input changes nothing, which covers an empty offline cache.
        if (userInfo != null) {
            GlideUtil.loadImageNoHolder(this, userInfo.getProfilePhoto(), ivHeadPic,
                    R.drawable.pic_headpic_male);
            tvUsername.setText(userInfo.getName());
            tvPhone.setText(userInfo.getMobilePhone());
            String sex = "";
            // Sex code "1" maps to the first label, "2" to the second, and any other value,
            // including null, to an empty string.
            if ("1".equals(userInfo.getSex())) {
                sex = "男";
            } else if ("2".equals(userInfo.getSex())) {
                sex = "女";
            }
            tv_sex.setText(sex);
            tv_email.setText(userInfo.getEmail());
            // 有工单相关身份时才显示工单统计
            if ("1".equals(userInfo.getIsCustomer()) || "1".equals(userInfo.getIsService()) || "1".equals
                    (userInfo.getIsBusiness())) {
                VisibleUtil.visible(vWoCount);
            } else {
                VisibleUtil.gone(vWoCount);
            }
            tv_company.setText(userInfo.getCompanyName());
        }
    }

    /**
     * 获取统计信息
     */
    private void getWorkOrderCount() {
        // No parameters are set on this element, and errors are ignored, so the last shown counts
        // remain.
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mWoCompleteCountElement, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                WoCompleteCountInfo info = mWoCompleteCountElement.parseResponse(response);
                // Stored only when parsed; the offline path in onCreateView reads this value back.
                if (info != null) {
                    // Stored only when parsed; the offline path in onCreateView reads this value
                    // back.
                    UserCacheUtil.setWoCountInfo(info);
                    showWoCountInfo(info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    private void showWoCountInfo(WoCompleteCountInfo info) {
        if (info != null) {
            // For example, with cached identity "1" the two numbers are the rectified and checked
            // counts and the rating is hidden; otherwise they are the finished and accepted order
            // sums, and the rating is set to the appraisal value and shown.
            if (CacheUtil.getUserInfo() != null && "1".equals(CacheUtil.getUserInfo().getUserIdentity())) {
                tv_complete_tag.setText("已整改数");
                tv_accept_tag.setText("已查验数");
                // The empty-string prefix turns the numeric counts into text for setText.
                tvCompleteNum.setText("" + info.getAlreadyRectifyNum());
                tvAcceptNum.setText("" + info.getAlreadyCheckNum());
                VisibleUtil.gone(rating_grade);
            } else {
                tv_complete_tag.setText("已完成工单");
                tv_accept_tag.setText("已接工单");
                tvCompleteNum.setText("" + info.getFinishWoSum());
                tvAcceptNum.setText("" + info.getAcceptWoSum());
                rating_grade.setSelectedNumber(info.getAppraisalVal());
                VisibleUtil.visible(rating_grade);
            }
        }
    }

    private void updateUserInfo() {
        // The request parameters must already be set, which onUploadCompleted does before calling
        // this.
        VolleyUtil.getInstance().addToRequestQueue(new JsonStringRequest(mUpdateUserInfoElement, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                MineFragment.this.dissmissLoadingDialog();
                ToastUtil.showToast(getContext(), "更新成功");
                // The local bitmap is shown directly, with no reload from the server, and only the
                // cached copy's profile photo is patched with mImgId.
                ivHeadPic.setImageBitmap(mBitmap);
                if (CacheUtil.getUserInfo() != null) {
                    CacheUtil.getUserInfo().setProfilePhoto(mImgId);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MineFragment.this.dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, getActivity());
            }
        }));
    }

    /**
     * 获取问卷星的url
     */
    private void getSoJumpUrl() {
        // The dialog is opened here and closed in both callbacks.
        showLoadingDialog();
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetSoJumpUrlElement, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // The fetched URL is kept for later taps and opened right away.
                mSoJumpUrl = mGetSoJumpUrlElement.parseResponse(response);
                JumpUtil.jumpSoJump(getContext(), mSoJumpUrl, "问卷星");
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
        // The photo check runs before the request-code chain and outside it. The loading dialog
        // stays open until onUploadCompleted or the update callbacks close it.
        if (mTakePhotoUtil.activityResult(requestCode, resultCode, data)) {
            mBitmap = mTakePhotoUtil.getBitmap(data);
            showLoadingDialog();
            mUploadAdapter.addUploadTask(1, mBitmap);
        }
        // 修改个人信息
        if (requestCode == IntentUtil.REQUEST_PERSONAL && resultCode == Activity.RESULT_OK) {
            getUserInfo(false);
        }
        // 修改项目返回
        else if (requestCode == IntentUtil.REQUEST_CHOOSE_PROJECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Storing the project before getUserInfo(true) makes that request read the new
                // project id.
                ProjectInfo projectInfo = (ProjectInfo) data.getSerializableExtra("key_project_info");
                if (projectInfo != null) {
                    CacheUtil.setProjectInfo(projectInfo.getProjectId(), projectInfo.getProjectName());
                    tv_project.setText(projectInfo.getProjectName());
                    getUserInfo(true);
                }
            }
        }
        // 修改岗位关系
        else if (requestCode == IntentUtil.REQUEST_RELATIONSHIP && resultCode == Activity
                .RESULT_OK) {
            getUserInfo(false);
        }
        // 扫码返回
        else if (requestCode == IntentUtil.REQUEST_SCAN_CODE && resultCode == Activity.RESULT_OK) {
            // The scan result is passed to ScanRepairActivity under the extra name key_scan_url.
            ScanInfo scanInfo = (ScanInfo) data.getSerializableExtra("key_scan_result");
            if (scanInfo != null) {
                Intent intent = new Intent(getContext(), ScanRepairActivity.class);
                intent.putExtra("key_scan_url", scanInfo);
                startActivityForResult(intent, IntentUtil.REQUEST_SCAN_REPAIR);
            }
        }
        // 身份切换
        else if (requestCode == IntentUtil.REQUEST_CHANGE_IDENTIFY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The identity is stored before the host rebuilds its container, which reads it
                // back.
                UserCacheUtil.putUserIdentity(data.getStringExtra("key_user_identify"));
                ((HomeActivity) getActivity()).refreshContainer();
            }
        }
        // AuthHelper receives every result, whichever branch above ran; auth() hands it this
        // fragment.
        AuthHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again on every resume, so changes made elsewhere show when the tab
        // returns.
        getWorkOrderCount();
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled after unbinding, so their callbacks do not run against
        // the released views.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        VolleyUtil.getInstance().cancelPendingRequests(mGetUserInfoElement);
        VolleyUtil.getInstance().cancelPendingRequests(mWoCompleteCountElement);
        VolleyUtil.getInstance().cancelPendingRequests(mUpdateUserInfoElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetSoJumpUrlElement);
    }

    /**
     * Empty, but EventBus 2 register() requires the subscriber to have a public onEvent method, so
     * removing it would make the register call in onCreateView throw.
     */
    public void onEvent(EventUtil event) {

    }


    /**
     * Only code 0 records the returned id; any other code clears mImgId, so a failed upload does
     * not resend an earlier one's id.
     */
    @Override
    public void onUploadFinished(int method, int code, String imgId) {
        mImgId = code == 0 ? imgId : null;
    }

    @Override
    public void onUploadCompleted() {
        // An empty id closes the dialog and shows the failure toast. Otherwise only the photo
        // argument is non-null in the update parameters; with no user info, the dialog is simply
        // closed.
        if (TextUtils.isEmpty(mImgId)) {
            dissmissLoadingDialog();
            ToastUtil.showToast(getContext(), getString(R.string.error_failed));
        } else {
            if (mUserInfo != null) {
                mUpdateUserInfoElement.setParams(mUserInfo.getId(), null, null,
                        null, null, mImgId, null);
                updateUserInfo();
            } else {
                dissmissLoadingDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 107 is the request code scanCode passes to requestPermissions; results for other codes
        // go only to super.
        if (requestCode == 107) {
            PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this, null);
        }
    }

    /**
     * 扫码
     */
    private void scanCode() {
        // The scanner opens only when all three permissions are held, and its result returns under
        // REQUEST_SCAN_CODE.
        if (PermissionUtil.hasPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            intent.putExtra("key_scan_auto_jump", false);
            intent.putExtra("key_is_scan_repair", true);
            startActivityForResult(intent, IntentUtil.REQUEST_SCAN_CODE);
        } else {
            PermissionUtil.requestPermissions(this, "需要手机拍照权限", 107,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .READ_EXTERNAL_STORAGE}, null);
        }
    }

    @Override
    protected void onViewVisible(boolean visiable) {
        LogUtil.e(TAG, "onViewVisible: " + visiable);
    }
}
