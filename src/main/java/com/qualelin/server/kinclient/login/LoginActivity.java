/*
 * A login form. The username and password must be non-empty, then they are posted as a form
 * request. Success stores them with the logged-in flag, opens MainActivity and closes this screen.
 * Failure shows the error and keeps the screen open for another try.
 */
package com.qualelin.server.kinclient.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.MainActivity;
import com.qualelin.server.kinclient.base.BaseNormalActivity;
import com.qualelin.server.kinclient.utils.SharedPreferencesUtil;
import com.qualelin.server.kinclient.vrobot.download.VRobotLoginElement;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.volley.FormRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

/**
 * Checks the username and password with the login; on success they are remembered and
 * MainActivity runs its start-up chain with them.
 */
public class LoginActivity extends BaseNormalActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Created once per activity and reused for each attempt; it is also the tag for cancelling.
     */
    private VRobotLoginElement mVRobotLoginElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mVRobotLoginElement = new VRobotLoginElement();
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The username is trimmed, but the password is taken exactly as typed, spaces included.
        final String username = etUsername.getText().toString().trim();
        final String pwd = etPassword.getText().toString();
        // A blank username is reported before the password is checked, and neither case sends a
        // request.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }
        showLoadingDialog();
        mVRobotLoginElement.setParams(username, pwd);
        VolleyUtil.getInstance().addToRequestQueue(new FormRequest(mVRobotLoginElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // Credentials and the logged-in flag are saved before MainActivity starts.
                SharedPreferencesUtil.putLoginStatus(LoginActivity.this, username, pwd, true);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing keeps the login screen out of the back stack.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, LoginActivity.this);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending login keeps its callbacks from running on a destroyed activity.
        VolleyUtil.getInstance().cancelPendingRequests(mVRobotLoginElement);
    }
}
