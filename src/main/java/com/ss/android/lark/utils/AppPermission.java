package com.ss.android.lark.utils;

import android.Manifest;
import android.app.Activity;

import com.ss.android.vc.common.permission.EasyPermissions;

/**
 * Runtime permissions the lark screens ask for; the answer comes back as one flag (at once when
 * the permission is already held).
 */
public class AppPermission {

    public interface PermissionResult {
        void permissionGranted(boolean granted);
    }

    public static void checkStoragePermission(Activity activity, PermissionResult result) {
        EasyPermissions.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                UIHelper.getString(R.string.Lark_Legacy_Writeexternalstorage), "",
                result::permissionGranted);
    }
}
