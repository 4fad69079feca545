/* Stand-in for the helper library com.juize.tools, which is not served: logging. */
package com.juize.tools.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
