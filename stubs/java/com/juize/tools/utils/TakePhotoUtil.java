/* Stand-in for the helper library com.juize.tools, which is not served: a photo from the system camera or gallery. */
package com.juize.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

public class TakePhotoUtil {

    private static final int REQUEST_CAMERA = 9001;
    private static final int REQUEST_GALLERY = 9002;

    private final Fragment mFragment;
    private final Activity mActivity;

    public TakePhotoUtil(Fragment fragment) {
        mFragment = fragment;
        mActivity = null;
    }

    public TakePhotoUtil(Activity activity) {
        mFragment = null;
        mActivity = activity;
    }

    private void start(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    public void takePhoto() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void selectPhoto() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    /** True only for a successful result of this helper's own requests. */
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        return (requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY) && resultCode == Activity.RESULT_OK
                && data != null;
    }

    /** The camera's picture (extra "data"), else the picked image (the result's URI); null if unreadable. */
    public Bitmap getBitmap(Intent data) {
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap == null && data.getData() != null) {
            Context context = mFragment != null ? mFragment.getContext() : mActivity;
            try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return bitmap;
    }
}
