/* Stand-in for the helper library com.juize.tools, which is not served: turns a VolleyError into the server's message. */
package com.juize.tools.volley;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.juize.tools.views.ToastUtil;

import java.nio.charset.StandardCharsets;

public class VolleyErrorHelper {

    /** The "msg" of the error body, else a plain network message. */
    public static String getMessage(VolleyError error, Context context) {
        try {
            JsonObject body = JsonParser.parseString(new String(error.networkResponse.data, StandardCharsets.UTF_8)).getAsJsonObject();
            return body.get("msg").getAsString();
        } catch (Exception e) {
            return "网络异常，请稍后重试";
        }
    }

    public static void handleError(VolleyError error, Context context) {
        ToastUtil.showToast(context, getMessage(error, context));
    }
}
