/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: taps on the marking view: each
 * asks for a new item at its point. Pinch, drag and moving an item are not done. */
package cn.hzw.doodle;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        /** x, y: the tapped point in image pixels. */
        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodleView;
    private final ISelectionListener mSelectionListener;

    public DoodleOnTouchGestureListener(DoodleView doodleView, ISelectionListener selectionListener) {
        mDoodleView = doodleView;
        mSelectionListener = selectionListener;
    }

    /** Pinch scaling is not done. */
    public void setSupportScaleItem(boolean support) {
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        mSelectionListener.onSelectedItem(mDoodleView, item, item != null);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mSelectionListener.onCreateSelectableItem(mDoodleView, mDoodleView.toImageX(e.getX()), mDoodleView.toImageY(e.getY()));
        return true;
    }
}
