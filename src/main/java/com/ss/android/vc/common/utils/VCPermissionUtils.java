/*
 * Wraps camera and microphone runtime-permission checks and requests for the video-chat module.
 * Each request passes the permission, a denial string and a rationale string to a prompt helper;
 * the rationale's appName placeholder is filled from getLarkAppName(). The Activity variants go
 * through EasyPermissions, and the Context-based App variants go through PermissionActivity. The
 * App variants check first and skip the prompt when the permission is already held. Every method
 * first consults the patch hook and returns early, or returns the hook's result, when the hook
 * reports the call as handled.
 */
package com.ss.android.vc.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.permission.EasyPermissions;
import com.ss.android.vc.common.permission.PermissionActivity;
import com.ss.android.vc.common.permission.PermissionCallBack;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public class VCPermissionUtils {
    /**
     * Each method hands its arguments and a fixed numeric id to PatchProxy together with this
     * field. When the returned result is supported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always prompts through EasyPermissions tied to the given Activity, with no pre-check. Denial
     * text is View_VM_AccessToCameraDenied, and the rationale is View_VM_NeedsCameraAppNameBraces.
     */
    public static void requestCameraPermission(Activity activity, PermissionCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{activity, callBack}, null, changeQuickRedirect, true, 25920).isSupported) {
            return;
        }
        EasyPermissions.requestPermission(activity, Manifest.permission.CAMERA,
                VcContextDeps.getAppContext().getString(R.string.View_VM_AccessToCameraDenied),
                UIHelper.mustacheFormat(R.string.View_VM_NeedsCameraAppNameBraces, "appName", VideoChatModuleDependency.getLarkAppDependency().getLarkAppName()),
                callBack);
    }

    /**
     * Same flow as the camera request but for RECORD_AUDIO. The rationale comes from a View_G_
     * resource rather than a View_VM_ one.
     */
    public static void requestRecordPermission(Activity activity, PermissionCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{activity, callBack}, null, changeQuickRedirect, true, 25921).isSupported) {
            return;
        }
        EasyPermissions.requestPermission(activity, Manifest.permission.RECORD_AUDIO,
                VcContextDeps.getAppContext().getString(R.string.View_VM_AccessToMicDenied),
                UIHelper.mustacheFormat(R.string.View_G_NeedsMicAppNameBraces, "appName", VideoChatModuleDependency.getLarkAppDependency().getLarkAppName()),
                callBack);
    }

    /**
     * Reads the current grant state only and never prompts. Cast back to Boolean when the patch
     * hook supplies the answer.
     */
    public static boolean checkCameraPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25922);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);
    }

    public static boolean checkRecordPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25923);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 动态申请相机权限，已授权时直接回调
     */
    public static void requestCameraAppPermission(Context context, PermissionCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{context, callBack}, null, changeQuickRedirect, true, 25924).isSupported) {
            return;
        }
        // The callBack may be null here, and a grant then simply goes unreported. No
        // PermissionActivity is started on this path.
        if (checkCameraPermission(context)) {
            if (callBack != null) {
                callBack.permissionGranted(true);
            }
            return;
        }

        // Only a Context is needed because PermissionActivity hosts the prompt. callBack is handed
        // on as is, possibly null.
        PermissionActivity.requestPermission(context,
                Manifest.permission.CAMERA,
                VcContextDeps.getAppContext().getString(R.string.View_VM_AccessToCameraDenied),
                UIHelper.mustacheFormat(R.string.View_VM_NeedsCameraAppNameBraces, "appName", VideoChatModuleDependency.getLarkAppDependency().getLarkAppName()),
                callBack);
    }

    /**
     * 动态申请录音权限，已授权时直接回调
     */
    public static void requestRecordAppPermission(Context context, PermissionCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{context, callBack}, null, changeQuickRedirect, true, 25925).isSupported) {
            return;
        }
        // Mirrors the camera App variant: a null callBack is tolerated and an existing grant
        // starts nothing.
        if (checkRecordPermission(context)) {
            if (callBack != null) {
                callBack.permissionGranted(true);
            }
            return;
        }

        PermissionActivity.requestPermission(context,
                Manifest.permission.RECORD_AUDIO,
                VcContextDeps.getAppContext().getString(R.string.View_VM_AccessToMicDenied),
                UIHelper.mustacheFormat(R.string.View_G_NeedsMicAppNameBraces, "appName", VideoChatModuleDependency.getLarkAppDependency().getLarkAppName()),
                callBack);
    }
}
