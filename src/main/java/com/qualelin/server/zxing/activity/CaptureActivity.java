/*
 * Scans a code through the old Camera API and returns its text to the caller. onResume opens the
 * camera and sets this activity as its preview callback, and onPause releases it. The surface
 * callbacks track the holder, and startPreview needs both the camera and the holder, so it runs
 * from whichever of onResume and surfaceCreated comes second. onPreviewFrame decodes each frame
 * with one reused MultiFormatReader; on success it finishes with RESULT_OK and the text wrapped in
 * a ScanInfo.
 */
package com.qualelin.server.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseNormalActivity;
import com.qualelin.server.kinclient.repair.data.ScanInfo;

import java.io.IOException;

/**
 * 扫一扫: decodes the camera's preview frames until one holds a code, then returns RESULT_OK with
 * "key_scan_result", a ScanInfo holding the decoded text.
 */
public class CaptureActivity extends BaseNormalActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.sv_preview)
    SurfaceView svPreview;

    Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * Read once after opening; every frame's byte array is interpreted with these dimensions.
     */
    private Camera.Size mPreviewSize;
    /**
     * One reader for all frames, reset after each attempt so that nothing from a failed frame
     * carries over.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        tvActionTitle.setText("扫一扫");
        svPreview.getHolder().addCallback(this);
    }

    @OnClick(R.id.img_action_bar_back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the first back-facing camera; it is held only between onResume and onPause.
        mCamera = Camera.open();
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        // Rotates only the on-screen preview; the frames passed to onPreviewFrame keep the
        // sensor's orientation.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    private void startPreview() {
        // Returns quietly until both the camera and the surface exist; the later of onResume and
        // surfaceCreated starts the preview.
        if (mCamera == null || mHolder == null) return;
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the holder is dropped here; the camera is stopped and released in onPause.
        mHolder = null;
    }

    /**
     * A preview frame (NV21): its luminance plane is searched for a code.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = mPreviewSize;
        try {
            // The crop is the whole frame (offset 0, 0, full width and height). In NV21 the first
            // width*height bytes are the luminance plane, e.g. 640*480 = 307200 bytes.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false))));
            // Stops further frames, so a later frame cannot set a second result before finish
            // takes effect.
            camera.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra("key_scan_result", new ScanInfo(result.getText())));
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            mReader.reset();
        }
    }
}
