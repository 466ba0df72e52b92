package com.ss.android.vc.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions of the video-chat screens: a check, and a request whose answer comes back
 * to a PermissionCallBack (a refusal shows the title and description, with a way to the app's
 * settings).
 */
public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, String permission, String title, String description,
                                         PermissionCallBack callBack) {
        if (hasPermissions(activity, permission)) {
            if (callBack != null) {
                callBack.permissionGranted(true);
            }
            return;
        }
        PermissionActivity.requestPermission(activity, permission, title, description, callBack);
    }
}
