/*
 * Launches MainActivity against the stub server, or, with the start.user property, logs that user
 * in through TestSupport.home. It prints the activity's class name and the visible texts of its
 * view tree, then renders the screen into a PNG, with any showing dialog centred on top.
 */
package com.qualelin.server.kinclient;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the stand-in backend on 127.0.0.1, the app pointed at it, MainActivity
 * launched under Robolectric; prints the screen that shows and its texts and writes it to
 * target/start.png. With -Dstart.user=service (a seed user) it logs in and shows the home screen.
 * Not run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend at " + TestSupport.server().url());
        String user = System.getProperty("start.user");
        // With no user, no consent is stored, so the first-start dialog may be showing; the latest
        // dialog is checked below.
        Activity activity = user == null ? Robolectric.setupActivity(MainActivity.class) : TestSupport.home(user);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(screen);
        // Native graphics mode lets the decor view draw real pixels into this ARGB bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("dialog:");
            print(window);
            // Centres the dialog's window over the screen: a 1080-wide screen and a 900-wide
            // dialog shift it right by 90 pixels.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }

    private static void print(View view) {
        // Invisible and gone subtrees are skipped whole, so hidden texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text print nothing, but a view group is still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
