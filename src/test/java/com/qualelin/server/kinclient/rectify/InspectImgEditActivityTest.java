/*
 * Tests the point-marking screen. It loads a plan from the file path in key_inspect_img and
 * refuses to confirm before any mark is placed. After one tap at the view's centre, it saves a
 * marked copy at the plan's own size into CacheUtil. NATIVE graphics mode makes the bitmaps really
 * draw, so the test can read pixels.
 */
package com.qualelin.server.kinclient.rectify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspectImgEditActivityTest {

    @Test
    public void tapsPlaceMarkersAndConfirmSavesTheMarkedImage() throws Exception {
        // The plan is a white 200x100 image written to a temporary PNG, because the screen takes a
        // file path and not a bitmap.
        Bitmap plan = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        plan.eraseColor(Color.WHITE);
        File file = File.createTempFile("plan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            plan.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        InspectImgEditActivity edit = Robolectric.buildActivity(InspectImgEditActivity.class,
                new Intent().putExtra("key_inspect_img", file.getPath())).setup().get();
        // The confirm action is shown in the action bar menu.
        assertEquals(View.VISIBLE, edit.tvActionMenu.getVisibility());
        TestSupport.click(edit.tvActionMenu);
        assertEquals("请点击图片添加标记", ShadowToast.getTextOfLatestToast());

        // a tap in the middle of the fitted image marks its middle
        View doodle = edit.mFrameLayout.getChildAt(0);
        // A down event followed by an up event at the same point forms a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            doodle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, doodle.getWidth() / 2f, doodle.getHeight() / 2f, 0));
        }
        TestSupport.click(edit.tvActionMenu);
        // Confirming after a mark finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Bitmap marked = CacheUtil.getTmpBitmap();
        // The saved image keeps the plan's width of 200, not the width of the view it was shown
        // in.
        assertEquals(200, marked.getWidth());
        // On the 200x100 plan the centre is (100,50). The pixel at (90,40), up and to the left of
        // it, stays white, while the marker colour covers (110,60), down and to the right.
        assertEquals(Color.WHITE, marked.getPixel(90, 40));
        assertEquals(0xFFE53935, marked.getPixel(110, 60));
    }
}
