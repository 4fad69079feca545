/* Stand-in for the push service SDK (com.igexin), which is not served: no push service is run. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** No service is started. */
    public void initialize(Context context, Class<?> service) {
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
