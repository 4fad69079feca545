/*
 * Asks the server for the logged-in user's real-name verification status, reports it to a listener
 * as codes, and can show it in a dialog. auth queues an AuthStatusElement GET through Volley,
 * parses the reply into AuthStatusInfo and keeps it. jumpAuth and the error path both use the
 * context that auth stored, so auth must run before jumpAuth.
 */
package com.qualelin.server.kinclient.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualelin.server.kinclient.auth.data.AuthStatusInfo;
import com.qualelin.server.kinclient.auth.download.AuthStatusElement;
import com.juize.tools.volley.ListStringRequest;
import com.juize.tools.volley.VolleyErrorHelper;
import com.juize.tools.volley.VolleyUtil;

/**
 * 实名认证: asks the server for the user's verification status and shows it.
 */
public class AuthHelper {

    /**
     * Indexed by the numeric status: "0" to "3" map to STATUS[0] to STATUS[3].
     */
    private static final String[] STATUS = {"未认证", "审核通过", "审核中", "审核未通过"};

    /**
     * Created on the first getInstance call and shared by all callers, so mContext and the last
     * status are shared as well.
     */
    private static AuthHelper mInstance;

    private AuthStatusElement mAuthStatusElement = new AuthStatusElement();
    private AuthStatusInfo mAuthStatusInfo;
    private Context mContext;

    /**
     * Statuses -1 (request starts), -2 (request ends), -3 (failed, with the message), then 0 to 3.
     */
    public interface OnAuthStatusListener {
        void onAuthStatus(int status, String authMsg);
    }

    public static AuthHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AuthHelper();
        }
        return mInstance;
    }

    public void auth(Fragment fragment, final OnAuthStatusListener listener) {
        mContext = fragment.getActivity();
        // -1 goes out before the request is queued. Each reply, success or error, then sends -2
        // before its result.
        listener.onAuthStatus(-1, null);
        VolleyUtil.getInstance().addToRequestQueue(new ListStringRequest(mAuthStatusElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onAuthStatus(-2, null);
                // A malformed reply stores null here, replacing any earlier info, and is reported
                // as -3.
                mAuthStatusInfo = mAuthStatusElement.parseResponse(response);
                if (mAuthStatusInfo == null) {
                    listener.onAuthStatus(-3, "获取认证状态失败");
                } else {
                    // Example: authStatus "2" with remark r arrives as onAuthStatus(2, r).
                    listener.onAuthStatus(Integer.parseInt(mAuthStatusInfo.getAuthStatus()), mAuthStatusInfo.getRemark());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onAuthStatus(-2, null);
                listener.onAuthStatus(-3, VolleyErrorHelper.getMessage(error, mContext));
            }
        }));
    }

    public AuthStatusInfo getAuthStatusInfo() {
        return mAuthStatusInfo;
    }

    /**
     * Shows the status; null stands for 未认证.
     */
    public void jumpAuth(AuthStatusInfo info) {
        // Example: status "3" with remark r shows STATUS[3] with r on the next line; null info
        // shows STATUS[0] alone.
        String message = info == null ? STATUS[0] : STATUS[Integer.parseInt(info.getAuthStatus())];
        if (info != null && info.getRemark() != null) {
            message += "\n" + info.getRemark();
        }
        new AlertDialog.Builder(mContext).setTitle("实名认证").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /**
     * Nothing here is started for a result, so no result is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
