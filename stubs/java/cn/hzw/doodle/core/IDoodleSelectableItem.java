/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: an item drawn on the image. */
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleSelectableItem {

    /** Draws the item in image coordinates. */
    void draw(Canvas canvas);
}
