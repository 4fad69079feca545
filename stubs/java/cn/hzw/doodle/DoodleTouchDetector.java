/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: turns touches into gestures. */
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;

public class DoodleTouchDetector extends GestureDetector {

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        super(context, listener);
    }
}
