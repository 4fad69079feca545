/*
 * Runs the launch screen: it starts the push SDK, tries a remembered login in the background, and
 * once the user has accepted the terms waits two seconds before opening login, home or project
 * choice. The login is a chain of Volley requests, each started from the previous one's callback:
 * account login, an optional certificate refresh, the project list, a housekeeper check, an
 * optional second login, then user info. The chain and the splash timer share mLoginStatus,
 * isTimeout and isChooseProject. Whichever of the two ends last does the navigation.
 */
package com.qualelin.server.kinclient;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.igexin.sdk.PushManager;
import com.qualelin.push.GetuiIntentService;
import com.qualelin.push.GetuiPushService;
import com.qualelin.server.kinclient.base.BaseNormalActivity;
import com.qualelin.server.kinclient.dialog.AgreementPrivacyDialog;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.login.AgreementActivity;
import com.qualelin.server.kinclient.login.GuideActivity;
import com.qualelin.server.kinclient.login.LoginActivity;
import com.qualelin.server.kinclient.login.PrivacyActivity;
import com.qualelin.server.kinclient.login.data.UserInfo;
import com.qualelin.server.kinclient.login.download.GetUserInfoElement;
import com.qualelin.server.kinclient.login.download.LoginElement;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.project.data.ProjectInfo;
import com.qualelin.server.kinclient.project.download.UserProjectElement;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;
import com.qualelin.server.kinclient.vrobot.data.CertificateInfo;
import com.qualelin.server.kinclient.vrobot.data.UserRolesInfo;
import com.qualelin.server.kinclient.vrobot.download.RefreshCertificateElement;
import com.qualelin.server.kinclient.vrobot.download.VRobotGetUserRolesElement;
import com.qualelin.server.kinclient.vrobot.download.VRobotIsHouseKeeperElement;
import com.qualelin.server.kinclient.vrobot.download.VRobotLoginElement;
import com.juize.tools.utils.DeviceIDUtil;
import com.juize.tools.utils.NetworkUtil;
import com.juize.tools.volley.FormRequest;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyUtil;

import java.util.List;

/**
 * Launch activity holding one request element per call in the chain; each element takes the
 * parameters, parses the reply and is the cancel key in onDestroy.
 */
public class MainActivity extends BaseNormalActivity {
    /* 0=未处理，1= 正在自动登录，2=自动登录成功，3=自动登录失败，4=无网络 */
    private int mLoginStatus = 0;
    /**
     * Set only by the timer's onFinish; once true, chain callbacks navigate by themselves instead
     * of leaving it to the timer.
     */
    private boolean isTimeout = false;
    /**
     * True only when the project list held two or more projects, which tells jumpNext to open
     * project choice; an empty, single or failed list sets it false.
     */
    private boolean isChooseProject = false;
    /**
     * Two-second splash timer, started only after the terms are accepted, so navigation never
     * comes before consent even if the chain has already finished.
     */
    private CountDownTimer mTimer;
    private LoginElement mLoginElement;
    private GetUserInfoElement mGetUserInfoElement;
    private UserProjectElement mUserProjectElement;
    private VRobotLoginElement mVRobotLoginElement;
    private VRobotGetUserRolesElement mVRobotGetUserRolesElement;
    private RefreshCertificateElement mRefreshCertificateElement;
    private UserInfo mUserInfo;
    private VRobotIsHouseKeeperElement mVRobotIsHouseKeeperElement;
    private UserRolesInfo mUserRolesInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // initView must run before the login block and the consent check below, because both use
        // mTimer; initData likewise creates the elements that autoLogin fills.
        initView();
        initData();

        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService.class);

        // 注册个推自定义消息接收服务
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiIntentService.class);

        // The stored push switch decides whether push is turned on or off on every launch.
        if (SharedPreferencesUtil.getPushSwitch(this)) {
            PushManager.getInstance().turnOnPush(this.getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(this.getApplicationContext());
        }

        // Only a remembered login is tried. Username and password start the account login;
        // username and a stored certificate first set the certificate params. With no network the
        // status becomes 4, which the timer turns into a jump home. With neither pair the status
        // stays 0 and the timer opens login.
        if (SharedPreferencesUtil.isLoginRemember(this)) {
            String username = SharedPreferencesUtil.getLoginUsername(this);
            String pwd = SharedPreferencesUtil.getLoginPwd(this);
            String certificate = SharedPreferencesUtil.getLoginCertificate(this);
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                if (NetworkUtil.isNetworkUsable(this)) {
                    mLoginStatus = 1;
                    autoLogin(username, pwd);
                } else {
                    mLoginStatus = 4;
                }
            } else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(certificate)) {
                if (NetworkUtil.isNetworkUsable(this)) {
                    mLoginStatus = 1;
                    // This branch is reached only when the password is empty, so the certificate
                    // and device id are the params set here before autoLogin sets its own on the
                    // same element.
                    mVRobotLoginElement.setParams("1", certificate, DeviceIDUtil.getDeviceID(this));
                    autoLogin(username, pwd);
                } else {
                    mLoginStatus = 4;
                }
            }
        }

        // The requests above are already queued at this point; only the timer, and so any
        // navigation, waits for consent.
        if (SharedPreferencesUtil.isAgreementPrivacy(this)) {
            mTimer.start();
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * Shows a modal consent dialog; agreeing starts the splash timer and declining finishes the
     * activity.
     */
    private void showPrivacyDialog() {
        AgreementPrivacyDialog dialog = new AgreementPrivacyDialog(this);
        dialog.setConfirmTitle("服务协议和隐私政策");
        // The two %s slots are filled with the two link titles in order; the text listener below
        // opens the agreement page for index 0 and the privacy page for index 1.
        dialog.setConfirmInfo("请你务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供工单大厅接单、工单管理、报修等服务，我们需要收集你的设备信息、操作日志等个人信息。\n你可阅读%s和%s了解详细信息。如你同意，请点击“同意”开始接受我们的服务。", "《服务条款》", "《隐私政策》");
        dialog.setConfirmButton("暂不使用", "同意");
        dialog.setOnConfirmClickListener(new AgreementPrivacyDialog.OnConfirmClickListener() {
            @Override
            public void onBaseConfirmClick(boolean confirm) {
                // Accepting is saved, so later launches skip the dialog and start the timer at
                // once; declining finishes without navigation, and onDestroy then cancels the
                // queued requests.
                if (confirm) {
                    SharedPreferencesUtil.setIsAgreementPrivacy(MainActivity.this, true);
                    mTimer.start();
                } else {
                    MainActivity.this.finish();
                }
            }
        });
        dialog.setOnTextClickListener(new AgreementPrivacyDialog.OnTextClickListener() {
            @Override
            public void onTextClick(int index) {
                // Any index other than 0 or 1 is ignored.
                if (index == 0) {
                    Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                    startActivity(intent);
                } else if (index == 1) {
                    Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Neither back nor an outside tap closes the dialog, so one of the two buttons is the only
        // way forward.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initView() {
        // 2000 ms in all with 1000 ms ticks; the ticks do nothing and only onFinish matters.
        mTimer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Set first, so any callback arriving after this point navigates itself. Status 1
                // leaves it to the chain; 2 goes to jumpNext; 4 goes home; 0 (nothing remembered)
                // and 3 (failed) go to login.
                isTimeout = true;
                if (mLoginStatus == 1) {
                    // 自动登录中，由请求回调负责跳转
                } else if (mLoginStatus == 2) {
                    jumpNext(isChooseProject);
                } else if (mLoginStatus == 4) {
                    jumpHome();
                } else {
                    jumpLogin();
                }
            }
        };
    }

    /**
     * Creates the elements; they must exist before onCreate's login block and before onDestroy
     * cancels by them.
     */
    private void initData() {
        mLoginElement = new LoginElement();
        mGetUserInfoElement = new GetUserInfoElement();
        mUserProjectElement = new UserProjectElement();
        mVRobotLoginElement = new VRobotLoginElement();
        mVRobotGetUserRolesElement = new VRobotGetUserRolesElement();
        mRefreshCertificateElement = new RefreshCertificateElement();
        mVRobotIsHouseKeeperElement = new VRobotIsHouseKeeperElement();
    }

    private void jumpGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Like every jump here, finishes this activity after starting the next one, so back does not
     * return to the splash.
     */
    private void jumpLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * First link of the chain: the account login with the given credentials, using the params
     * already set on the element.
     */
    private void autoLogin(String username, String pwd) {
        mVRobotLoginElement.setParams(username, pwd);
        VolleyUtil.getInstance().addToRequestQueue(new FormRequest(mVRobotLoginElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CacheUtil.setVRobotLoginInfo(mVRobotLoginElement.parseResponse(response));
                // A non-empty stored certificate is refreshed before the project list; either way
                // the chain goes on to getProjectInfo.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getLoginCertificate(MainActivity.this))) {
                    refreshCertificate();
                } else {
                    getProjectInfo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure ends the chain with status 3: if the timer has already fired go to login
                // now, otherwise the timer sees 3 and does it.
                mLoginStatus = 3;
                if (isTimeout) {
                    jumpLogin();
                }
            }
        }));
    }

    /**
     * Refreshes the stored certificate for this device id; a failed request or a null parse is not
     * fatal, the old certificate stays and the chain still moves on.
     */
    private void refreshCertificate() {
        mRefreshCertificateElement.setParams(DeviceIDUtil.getDeviceID(this));
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mRefreshCertificateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CertificateInfo info = mRefreshCertificateElement.parseResponse(response);
                if (info != null) {
                    // Stores the new certificate with its expiry, so the next launch can take the
                    // certificate branch.
                    SharedPreferencesUtil.putLoginCertificate(MainActivity.this, info.getCertificate(), info.getExpireTime());
                }
                getProjectInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getProjectInfo();
            }
        }));
    }

    /**
     * Last link of the chain; it reads the project id cached by getProjectInfo, so it must run
     * after it.
     */
    private void getUserInfo() {
        mGetUserInfoElement.setParams(CacheUtil.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mGetUserInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mUserInfo = mGetUserInfoElement.parseResponse(response);
                CacheUtil.setUserInfo(mUserInfo);
                // Success and failure both count as logged in (status 2); on failure the cached
                // user info is left untouched, so jumpNext may fall back to isChooseProject.
                mLoginStatus = 2;
                if (isTimeout) {
                    jumpNext(isChooseProject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoginStatus = 2;
                if (isTimeout) {
                    jumpNext(isChooseProject);
                }
            }
        }));
    }

    /**
     * Fetches the user's projects and caches the current project before the housekeeper check,
     * whose params use it.
     */
    private void getProjectInfo() {
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mUserProjectElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<ProjectInfo> list = mUserProjectElement.parseResponse(response);
                // For example, a null or empty list clears the project; one project becomes
                // current, or is cleared if the entry is null; two or more cache nothing and set
                // the flag for project choice.
                if (list == null || list.size() == 0) { /* 未分配项目 */
                    CacheUtil.setProjectInfo("", "");
                    isChooseProject = false;
                } else if (list.size() == 1) {
                    if (list.get(0) != null) {
                        CacheUtil.setProjectInfo(list.get(0).getProjectId(), list.get(0).getProjectName());
                    } else {
                        CacheUtil.setProjectInfo("", "");
                    }
                    isChooseProject = false;
                } else {
                    isChooseProject = true;
                }
                getIsHouseKeeper();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is treated like an empty list, and the chain still continues.
                CacheUtil.setProjectInfo("", "");
                isChooseProject = false;
                getIsHouseKeeper();
            }
        }));
    }

    private void getUserRoles() {
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mVRobotGetUserRolesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mUserRolesInfo = mVRobotGetUserRolesElement.parseResponse(response);
                CacheUtil.setUserRoles(mUserRolesInfo);
                if (mUserRolesInfo != null && "1".equals(mUserRolesInfo.getIsHousekeeper())) {
                    kinmaoLogin(SharedPreferencesUtil.getLoginUsername(MainActivity.this), SharedPreferencesUtil.getLoginPwd(MainActivity.this));
                } else {
                    getProjectInfo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getProjectInfo();
            }
        }));
    }

    /**
     * Asks whether the user is a housekeeper for the cached project and replaces the cached roles
     * with a new object holding only that flag.
     */
    private void getIsHouseKeeper() {
        mVRobotIsHouseKeeperElement.setParams(CacheUtil.getProjectId());
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mVRobotIsHouseKeeperElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String isHouseKeeper = mVRobotIsHouseKeeperElement.parseResponse(response);
                UserRolesInfo info = new UserRolesInfo();
                info.setIsHousekeeper(isHouseKeeper);
                CacheUtil.setUserRoles(info);
                // Flag "1" runs the second login with the stored username and password before user
                // info; any other value, or a failed request, goes straight to getUserInfo.
                if (CacheUtil.getUserRoles() != null && "1".equals(CacheUtil.getUserRoles().getIsHousekeeper())) {
                    kinmaoLogin(SharedPreferencesUtil.getLoginUsername(MainActivity.this), SharedPreferencesUtil.getLoginPwd(MainActivity.this));
                } else {
                    getUserInfo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getUserInfo();
            }
        }));
    }

    /**
     * Second login with the stored credentials; success caches its info and fetches user info,
     * failure ends the chain with status 3 just as autoLogin does.
     */
    private void kinmaoLogin(String username, String pwd) {
        mLoginElement.setParams(username, pwd);
        VolleyUtil.getInstance().addToRequestQueue(new FormRequest(mLoginElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                CacheUtil.setLoginInfo(mLoginElement.parseResponse(response));
                getUserInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoginStatus = 3;
                if (isTimeout) {
                    jumpLogin();
                }
            }
        }));
    }

    private void jumpNext(boolean isChooseProject) {
        // The parameter shadows the field, so the reassignments below change only this call. For a
        // user whose identity is "1" the projects in the user info decide instead of the flag: if
        // the project list call returned 3 projects but the user info lists 1, that one is cached
        // and home opens.
        if (CacheUtil.getUserInfo() != null && ("1".equals(CacheUtil.getUserInfo().getUserIdentity()))) {
            isChooseProject = false;
            List<ProjectInfo> list = CacheUtil.getUserInfo().getProjectInfoVos();
            if (list == null || list.size() == 0) { /* 未分配项目 */
                CacheUtil.setProjectInfo("", "");
            } else if (list.size() == 1) {
                if (list.get(0) != null) {
                    CacheUtil.setProjectInfo(list.get(0).getProjectId(), list.get(0).getProjectName());
                } else {
                    CacheUtil.setProjectInfo("", "");
                }
            } else  {
                isChooseProject = true;
            }
        }

        if (isChooseProject) {
            chooseCommunity();
        } else {
            jumpHome();
        }
    }

    /**
     * Reached after a finished chain and also with status 4, when no request was sent, so home
     * opens without fresh login data.
     */
    private void jumpHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the project choice with key_is_first_choose_project set to true, used when jumpNext
     * finds two or more projects.
     */
    private void chooseCommunity() {
        Intent intent = new Intent(this, ChangeProjectActivity.class);
        intent.putExtra("key_is_first_choose_project", true);
        startActivity(intent);
        finish();
    }

    /**
     * Cancels the splash timer and every request this screen may have queued, using each element
     * as the key, so that neither tries to navigate from a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        VolleyUtil.getInstance().cancelPendingRequests(mLoginElement);
        VolleyUtil.getInstance().cancelPendingRequests(mGetUserInfoElement);
        VolleyUtil.getInstance().cancelPendingRequests(mUserProjectElement);
        VolleyUtil.getInstance().cancelPendingRequests(mVRobotLoginElement);
        VolleyUtil.getInstance().cancelPendingRequests(mVRobotGetUserRolesElement);
        VolleyUtil.getInstance().cancelPendingRequests(mRefreshCertificateElement);
        VolleyUtil.getInstance().cancelPendingRequests(mVRobotIsHouseKeeperElement);
    }
}
