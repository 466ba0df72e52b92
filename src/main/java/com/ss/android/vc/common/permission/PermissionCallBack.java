/*
 * Single-method callback whose one flag tells whether all permissions were granted.
 */
package com.ss.android.vc.common.permission;

public interface PermissionCallBack {

    void permissionGranted(boolean isAllGranted);

}
