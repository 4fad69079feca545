/* Stand-in for the helper library com.juize.tools, which is not served: shows and hides views. */
package com.juize.tools.utils;

import android.view.View;

public class VisibleUtil {

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }
}
