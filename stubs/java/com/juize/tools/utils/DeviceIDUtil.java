/* Stand-in for the helper library com.juize.tools, which is not served: the device's id (ANDROID_ID). */
package com.juize.tools.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIDUtil {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
