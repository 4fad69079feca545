/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: shows the image fitted to the
 * view with the items on it; taps go to the touch detector. Zoom and the magnifier are not done. */
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleView extends FrameLayout implements IDoodle {

    private final Bitmap mBitmap;
    private final IDoodleListener mListener;
    private final List<IDoodleSelectableItem> mItems = new ArrayList<>();
    private DoodleTouchDetector mTouchDetector;
    private DoodlePen mPen;
    private boolean mEditMode;
    private boolean mReady;
    private float mScale = 1;
    private float mLeft;
    private float mTop;

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        mLeft = (w - mBitmap.getWidth() * mScale) / 2;
        mTop = (h - mBitmap.getHeight() * mScale) / 2;
        if (!mReady) {
            mReady = true;
            mListener.onReady(this);
        }
    }

    float toImageX(float viewX) {
        return (viewX - mLeft) / mScale;
    }

    float toImageY(float viewY) {
        return (viewY - mTop) / mScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mLeft, mTop);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        drawItems(canvas);
        canvas.restore();
    }

    private void drawItems(Canvas canvas) {
        for (IDoodleSelectableItem item : mItems) {
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchDetector != null) {
            mTouchDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        mTouchDetector = detector;
    }

    public void setPen(DoodlePen pen) {
        mPen = pen;
    }

    @Override
    public DoodlePen getPen() {
        return mPen;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    @Override
    public void setZoomerScale(float scale) {
    }

    /**
     * In this stub the min and max scale are dropped and the only scale is the fit set in
     * onSizeChanged; the library keeps them as the bounds for the user's zoom.
     */
    @Override
    public void setDoodleMinScale(float scale) {
    }

    @Override
    public void setDoodleMaxScale(float scale) {
    }

    @Override
    public void addItem(IDoodleSelectableItem item) {
        mItems.add(item);
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void save() {
        Bitmap copy = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawItems(new Canvas(copy));
        mListener.onSaved(this, copy, null);
    }
}
