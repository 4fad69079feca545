package com.qualelin.server.kinclient.jump;

import android.content.Context;
import android.content.Intent;

public class JumpUtil {

    /**
     * Opens the web page in WebViewActivity, titled as given.
     */
    public static void jumpSoJump(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }
}
