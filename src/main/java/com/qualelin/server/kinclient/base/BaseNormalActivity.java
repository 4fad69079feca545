package com.qualelin.server.kinclient.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen: a support FragmentActivity with a loading dialog.
 */
public class BaseNormalActivity extends FragmentActivity {

    private ProgressDialog mLoadingDialog;

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * Safe when no dialog shows.
     */
    public void dissmissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
