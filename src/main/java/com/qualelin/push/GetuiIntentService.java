/*
 * A bare Android service whose onBind returns null, so no client can bind to it.
 */
package com.qualelin.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the push SDK's messages.
 */
public class GetuiIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
