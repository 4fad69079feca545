/*
 * Lets the user place a marker image on a photo and hand the marked photo back. onCreate reads a
 * photo location from the intent extra "key_inspect_img" and shows the loading state. It then
 * loads the bitmap, asynchronously through Glide for an online image or synchronously from a local
 * file. On success, showView puts a DoodleView with the bitmap pen into mFrameLayout. Marker
 * creation requests from the gesture listener add a DoodleBitmap and set isSign. Once the doodle
 * is ready the confirm menu appears. Confirming saves the doodle, stores the bitmap through
 * CacheUtil and finishes with RESULT_OK, with no data in the result intent.
 */
package com.qualelin.server.kinclient.rectify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleBitmap;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseSwipBackActivity;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.juize.tools.utils.ImageStrUtil;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.SystemCallUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.ToastUtil;
import com.juize.tools.views.loadstate.LoadStateView;

public class InspectImgEditActivity extends BaseSwipBackActivity {
    @BindView(R.id.id_action_bar)
    View vActionBar;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.id_container)
    FrameLayout mFrameLayout;
    private String mUrl;
    private DoodleView mDoodleView;
    private IDoodle mDoodle;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    /**
     * Decoded at the end of onCreate, after initView has already run. It is needed only when a
     * marker is created, which takes a user touch after onCreate returns.
     */
    private Bitmap mSignBitmap;  // 标记图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_img_edit);
        ButterKnife.bind(this);
        // Can be a remote URL or a local file path. initView uses ImageStrUtil.isOnlineImage to
        // choose the loading route.
        mUrl = getIntent().getStringExtra("key_inspect_img");
        initView();
        initData();
        mSignBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_location_dark, null);
    }

    /**
     * Becomes true when the first marker is created and is never reset, so save refuses until at
     * least one marker exists.
     */
    private boolean isSign = false;
    @OnClick(R.id.img_action_bar_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_action_bar_menu)
    public void save(){
        // This is an app-level repeat-click check on top of the debouncing listener the binding
        // already attaches.
        if (ResubmitUtil.isRepeatClick()) {
            return;
        }
        if(!isSign){
            // The toast asks the user to tap the picture to add a marker.
            ToastUtil.showToast(InspectImgEditActivity.this, "请点击图片添加标记");
            return;
        }
        // mDoodle stays null until showView runs, which happens only after an image has loaded.
        if (null != mDoodle) {
            // The saved bitmap arrives later in onSaved of the listener passed to the DoodleView
            // in showView. That callback is what finishes the activity.
            mDoodle.save();
        }
    }

    @OnClick(R.id.layout_loading_status)
    public void reload(){
        if(mLoadStateView.isLoading()){
            return;
        }
    }

    /**
     * 1、控件初始化
     * 2、 图片控件显示
     */
    private void initView() {
        // The title reads "Details" and the menu reads "Confirm". The menu stays hidden until
        // onReady makes it visible, so save cannot be pressed before a doodle exists.
        tvActionTitle.setText("详情");
        VisibleUtil.gone(tvActionMenu);
        tvActionMenu.setText("确认");

        // Shows the loading state and hides the content until a bitmap arrives. Every result
        // branch below swaps this pair of views back to match its outcome.
        VisibleUtil.visible(mLoadStateView);
        VisibleUtil.gone(mUiContainer);
        mLoadStateView.loading();
        if (ImageStrUtil.isOnlineImage(mUrl)) {
            // The Glide load is asynchronous, so showView runs later on resource-ready.
            // DiskCacheStrategy.ALL caches the image on disk for later opens.
            Glide.with(this)
                    .load(mUrl)
                    .asBitmap()
                    .error(R.drawable.pic_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            LogUtil.e("IMG", "onLoadFailed...");
                            VisibleUtil.visible(mLoadStateView);
                            VisibleUtil.gone(mUiContainer);
                            mLoadStateView.loadFailed();
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            LogUtil.e("IMG", "onResourceReady...");
                            VisibleUtil.gone(mLoadStateView);
                            VisibleUtil.visible(mUiContainer);
                            showView(bitmap);
                        }
                    });
        } else {
            // Decodes the local file on the UI thread. A null result is handled the same way as a
            // failed online load.
            Bitmap loadFromFileBitmap = SystemCallUtil.loadBitmapFromFile(mUrl);
            if (null != loadFromFileBitmap) {
                VisibleUtil.gone(mLoadStateView);
                VisibleUtil.visible(mUiContainer);
                showView(loadFromFileBitmap);
            } else {
                VisibleUtil.visible(mLoadStateView);
                VisibleUtil.gone(mUiContainer);
                mLoadStateView.loadFailed();
            }
        }
    }

    /**
     * 图片展示
     */
    private void showView(Bitmap bitmap) {
        mDoodleView = new DoodleView(this, bitmap, true, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                LogUtil.e("IMG", "onSaved...");
                // The bitmap travels through CacheUtil instead of the result intent, so the caller
                // has to read it from CacheUtil after receiving RESULT_OK.
                CacheUtil.setTmpBitmap(bitmap);
                setResult(RESULT_OK);
                finish();
            }

            public void onError(int code, String msg) {
                LogUtil.e("IMG", "onError..." + code + ", " + msg);
                ToastUtil.showToast(InspectImgEditActivity.this, msg);
            }

            @Override
            public void onReady(IDoodle doodle) {
                LogUtil.e("IMG", "onReady...");
                mDoodle.setZoomerScale(0);
                mTouchGestureListener.setSupportScaleItem(true);
                // The confirm menu is revealed only here, once the doodle reports that it is
                // ready.
                VisibleUtil.visible(tvActionMenu);
            }
        });
        // The same object is held under two types: DoodleView for view and edit-mode calls, and
        // IDoodle for drawing operations.
        mDoodle = mDoodleView;
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                LogUtil.e("IMG", "onSelectedItem..." + selected);
                // Selecting a marker turns on edit mode. onKeyDown then makes the back key leave
                // edit mode instead of closing the screen.
                if (selected) {
                    mDoodleView.setEditMode(true);
                }
            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
                LogUtil.e("IMG", "onCreateSelectableItem..." + x + ", " + y);
                // showView sets the pen to BITMAP and nothing in this class changes it, so every
                // creation request here adds a marker.
                if (mDoodle.getPen() == DoodlePen.BITMAP) {
                    createDoodleBitmap(null, x, y);
                }
            }
        });

        mDoodleView.setDefaultTouchDetector(new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener));
        mDoodleView.setPen(DoodlePen.BITMAP);
        mFrameLayout.addView(mDoodleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Limits zoom to a range from one quarter size up to five times size.
        mDoodle.setDoodleMinScale(0.25f);
        mDoodle.setDoodleMaxScale(5f);
    }

    /**
     * 创建标记
     * @param bitmap  标记Bitmap对象
     * @param x       标记在图片上位置
     * @param y       标记在图片上位置
     */
    private void createDoodleBitmap(DoodleBitmap bitmap, float x, float y) {
        // Set before the marker is built, in both branches, so save becomes allowed as soon as
        // this method runs.
        isSign = true;
        if (null == bitmap) {
            // The new marker uses the shared mSignBitmap at the touched coordinates with size 40.
            // It is added to the doodle and selected straight away.
            bitmap = new DoodleBitmap(mDoodle, mSignBitmap, 40f, x, y);
            mDoodle.addItem(bitmap);
            mTouchGestureListener.setSelectedItem(bitmap);
        } else {
            bitmap.setBitmap(mSignBitmap);
        }

        // Redraws the doodle so the added or changed marker shows immediately.
        mDoodle.refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a marker is in edit mode, back only leaves edit mode and consumes the key.
        // Otherwise the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mDoodleView) {
                if (mDoodleView.isEditMode()) {
                    mDoodleView.setEditMode(false);
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
    }
}
