/* Stand-in for the helper library com.juize.tools, which is not served: dp to pixels. */
package com.juize.tools.utils;

import android.content.Context;

public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
