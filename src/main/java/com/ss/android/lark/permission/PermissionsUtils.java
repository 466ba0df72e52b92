/*
 * Reports whether the given context currently holds a runtime permission, by comparing its
 * self-check result with PERMISSION_GRANTED.
 */
package com.ss.android.lark.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime permission checks.
 */
public class PermissionsUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
