/* Stand-in for the image-marking library cn.hzw.doodle, which is not served: the marking view's callbacks, on the main thread. */
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {

    /** callback: nothing is left to run after saving, so it is null. */
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** Once, after the view's first layout. */
    void onReady(IDoodle doodle);
}
