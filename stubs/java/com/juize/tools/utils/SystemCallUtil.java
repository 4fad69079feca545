/* Stand-in for the helper library com.juize.tools, which is not served: reads an image file. */
package com.juize.tools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemCallUtil {

    /** Null when the path is null or unreadable. */
    public static Bitmap loadBitmapFromFile(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
