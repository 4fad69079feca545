/* Stand-in for the helper library com.juize.tools, which is not served: image URL strings. */
package com.juize.tools.utils;

import android.text.TextUtils;

public class ImageStrUtil {

    public static boolean isOnlineImage(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The comma-separated parts; null for a null or empty string. */
    public static String[] splitImageStr(String text) {
        return TextUtils.isEmpty(text) ? null : text.split(",");
    }
}
