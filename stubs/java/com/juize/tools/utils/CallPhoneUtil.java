/* Stand-in for the helper library com.juize.tools, which is not served: opens the dialer. */
package com.juize.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallPhoneUtil {

    public static void callUp(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
