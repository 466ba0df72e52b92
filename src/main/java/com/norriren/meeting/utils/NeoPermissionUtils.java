package com.norriren.meeting.utils;

import android.Manifest;
import android.app.Activity;

import com.ss.android.vc.common.permission.EasyPermissions;

/**
 * Runtime permission requests of the app's own screens. Each request goes through EasyPermissions
 * with the title and description the caller gives; the answer comes back as one flag.
 */
public class NeoPermissionUtils {

    public interface PermissionResult {
        void permissionGranted(boolean isGranted);
    }

    public static void requestContactsPermission(Activity activity, String title, String description, PermissionResult result) {
        requestPermission(activity, Manifest.permission.READ_CONTACTS, title, description, result);
    }

    public static void requestStoragePermission(Activity activity, String title, String description, PermissionResult result) {
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, title, description, result);
    }

    private static void requestPermission(Activity activity, String permission, String title, String description, PermissionResult result) {
        EasyPermissions.requestPermission(activity, permission, title, description, result::permissionGranted);
    }
}
