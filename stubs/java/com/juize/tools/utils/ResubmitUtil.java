/* Stand-in for the helper library com.juize.tools, which is not served: guards against a second tap. */
package com.juize.tools.utils;

import android.os.SystemClock;

public class ResubmitUtil {

    private static final long INTERVAL = 500;
    /** So that the first call is never a repeat. */
    private static long sLastClick = -INTERVAL;

    /** True for a call less than INTERVAL ms after the previous one. */
    public static synchronized boolean isRepeatClick() {
        long now = SystemClock.uptimeMillis();
        long since = now - sLastClick;
        sLastClick = now;
        return since < INTERVAL;
    }
}
