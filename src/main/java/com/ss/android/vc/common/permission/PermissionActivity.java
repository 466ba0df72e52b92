/*
 * Requests one runtime permission through a bare activity and reports the answer once to a static
 * callback. requestPermission stores the callback and passes the permission and dialog texts as
 * extras. onCreate asks the system, and the result either delivers a grant or shows a refusal
 * dialog. Every path ends in deliver.
 */
package com.ss.android.vc.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.ss.android.vc.R;

/**
 * An invisible page that asks for one permission and hands the answer to the waiting callback.
 * When the user refuses, it explains why (title, description) and offers the app's settings.
 */
public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSION = "key_permission";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_DESCRIPTION = "key_description";
    private static final int REQUEST_CODE = 0x7c02;

    /**
     * The one waiting callback: a request made before the previous answer is delivered replaces
     * it.
     */
    private static PermissionCallBack sCallBack;

    public static void requestPermission(Context context, String permission, String title, String description,
                                         PermissionCallBack callBack) {
        if (EasyPermissions.hasPermissions(context, permission)) {
            if (callBack != null) {
                callBack.permissionGranted(true);
            }
            return;
        }
        sCallBack = callBack;
        Intent intent = new Intent(context, PermissionActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, which the platform requires.
        if (!(context instanceof Activity) || context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_PERMISSION, permission);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DESCRIPTION, description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra(KEY_PERMISSION);
        // A missing permission extra answers false. Below Android 6.0 permissions are granted at
        // install, so any named permission answers true without asking.
        if (permission == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliver(permission != null);
            return;
        }
        requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays can be empty when the request is interrupted, and that counts as a
        // refusal.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            deliver(true);
            return;
        }
        // The dialog cannot be dismissed, so one of its buttons must be pressed, and both end in
        // deliver.
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(KEY_TITLE))
                .setMessage(getIntent().getStringExtra(KEY_DESCRIPTION))
                .setPositiveButton(R.string.View_G_ConfirmButton, (dialog, which) -> {
                    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settings);
                    // The callback hears false right away, and a permission granted later in the
                    // settings screen is not reported.
                    deliver(false);
                })
                .setNegativeButton(R.string.View_G_CancelButton, (dialog, which) -> deliver(false))
                .setCancelable(false)
                .show();
    }

    private void deliver(boolean granted) {
        // Clearing the static first means the answer goes out once, and a request made inside the
        // callback keeps its new callback.
        PermissionCallBack callBack = sCallBack;
        sCallBack = null;
        if (callBack != null) {
            callBack.permissionGranted(granted);
        }
        finish();
    }
}
