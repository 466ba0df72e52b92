/*
 * Camera and audio permission checks against an Activity, each reporting its outcome through a
 * PermissionCallBack.
 */
package com.ss.android.vc.dependency;

import android.app.Activity;

import com.ss.android.vc.common.permission.PermissionCallBack;

/**
 * VC 和权限相关的交互
 */
public interface IVideoChatPermission {

    void checkCameraPermission(Activity activity, PermissionCallBack callBack);

    void checkAudioPermission(Activity activity, PermissionCallBack callBack);
}
