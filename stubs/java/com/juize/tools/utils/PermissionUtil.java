/* Stand-in for the helper library com.juize.tools, which is not served: runtime permissions. */
package com.juize.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.juize.tools.views.ToastUtil;

public class PermissionUtil {

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions, showing the rationale when the system advises it. The answer comes to the
     * fragment's onRequestPermissionsResult, which hands it to the method below with the same callback. */
    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String[] permissions, Runnable granted) {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                ToastUtil.showToast(fragment.getContext(), rationale);
                break;
            }
        }
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Runs granted (if any) when every permission was granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Fragment fragment, Runnable granted) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (granted != null) {
            granted.run();
        }
    }
}
