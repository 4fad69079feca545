/*
 * Lets the user photograph a face and submit it for a work order. Tapping the photo view opens the
 * camera, and the returned bitmap is shown and uploaded. A successful upload stores the returned
 * id in mImgUrl, and submit sends mId with that value through the base activity's post.
 */
package com.qualelin.server.kinclient.workorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.workorder.download.FaceAuthElement;
import com.juize.tools.upload.UploadAdapter;
import com.juize.tools.utils.TakePhotoUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;

/**
 * The face check of a work order: a photo taken with the camera is uploaded, and its URL is sent
 * to SERVER_FACE_AUTH for the order.
 */
public class FaceAuthActivity extends WorkOrderOperateActivity implements UploadAdapter.UploadFinishedListener {

    private TakePhotoUtil mTakePhotoUtil;
    private UploadAdapter mUploadAdapter;
    private String mImgUrl;
    private FaceAuthElement mFaceAuthElement = new FaceAuthElement();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base screen's remark field is hidden and its photo view shown, because this check
        // needs a photo and no text.
        VisibleUtil.gone(etRemark);
        VisibleUtil.visible(ivPhoto);
        mTakePhotoUtil = new TakePhotoUtil(this);
        mUploadAdapter = new UploadAdapter(this, this);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhotoUtil.takePhoto();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that TakePhotoUtil claims as its photo are handled; all other results go
        // only to the super call.
        if (mTakePhotoUtil.activityResult(requestCode, resultCode, data)) {
            Bitmap bitmap = mTakePhotoUtil.getBitmap(data);
            ivPhoto.setImageBitmap(bitmap);
            // Clearing the old value means submit refuses until this new photo has uploaded, and
            // keeps refusing if the upload fails.
            mImgUrl = null;
            showLoadingDialog();
            mUploadAdapter.addUploadTask(1, bitmap);
        }
    }

    @Override
    public void onUploadFinished(int method, int code, String imgId) {
        // A code of 0 means success; any other code leaves mImgUrl null and shows the generic
        // failure text.
        if (code == 0) {
            mImgUrl = imgId;
        } else {
            ToastUtil.showToast(this, getString(R.string.error_failed));
        }
    }

    @Override
    public void onUploadCompleted() {
        // The loading dialog that was opened before the upload closes here, once the adapter
        // reports completion.
        dissmissLoadingDialog();
    }

    @Override
    public void submit() {
        if (TextUtils.isEmpty(mImgUrl)) {
            ToastUtil.showToast(this, "请先拍摄人脸照片");
            return;
        }
        mFaceAuthElement.setParams(mId, mImgUrl);
        post(mFaceAuthElement);
    }
}
