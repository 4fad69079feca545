/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: an image placed on the marked image. */
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleBitmap implements IDoodleSelectableItem {

    private final float mSize;
    private Bitmap mBitmap;
    private final float mX;
    private final float mY;

    /** size is the width in image pixels; (x, y) is the top-left corner. */
    public DoodleBitmap(IDoodle doodle, Bitmap bitmap, float size, float x, float y) {
        mBitmap = bitmap;
        mSize = size;
        mX = x;
        mY = y;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        float height = mSize * mBitmap.getHeight() / mBitmap.getWidth();
        canvas.drawBitmap(mBitmap, null, new RectF(mX, mY, mX + mSize, mY + height), null);
    }
}
