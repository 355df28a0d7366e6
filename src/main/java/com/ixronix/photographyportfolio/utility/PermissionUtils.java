/*
 * Checks a runtime permission and requests it when missing. It also reads the first grant result
 * from a permission callback.
 */
package com.ixronix.photographyportfolio.utility;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    // Else asks for it; the answer comes to onRequestPermissionsResult.
    public static boolean isPermissionGranted(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean isPermissionResultGranted(int[] grantResults) {
        // Only the first result counts, because isPermissionGranted requests a single permission.
        // An empty array, as from a cancelled request, reads as denied.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
