/* Stand-in for the helper library com.juize.tools, which is not served: screen size. */
package com.juize.tools.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
