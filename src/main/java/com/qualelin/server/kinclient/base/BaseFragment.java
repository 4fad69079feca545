package com.qualelin.server.kinclient.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * Base of the home tab pages: a loading dialog and a call when the page becomes visible or hidden.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog mLoadingDialog;

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onViewVisible(isVisibleToUser);
    }

    /**
     * Called when the pager shows or hides this page.
     */
    protected void onViewVisible(boolean visible) {
    }
}
