/*
 * Base dialog that lays its content out full screen with a black navigation bar and hides the
 * app's floating window while it has focus. It watches the system-dialog-close broadcast for the
 * Home key so the floating window comes back when the user leaves through Home.
 * PermissionSettingsDialog builds on it.
 */
package com.ss.android.vc.meeting.module.follow;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;

/**
 * 可以全面屏显示的Dialog
 */
public class FullScreenBaseDialog extends Dialog {
    private static final String TAG = "FollowLog_" + FullScreenBaseDialog.class.getSimpleName();

    public FullScreenBaseDialog(Activity context) {
        super(context, R.style.DialogFullScreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全面屏添加
        getWindow().setNavigationBarColor(Color.BLACK);
        // setNavigationBarColor only takes effect when the window draws system bar backgrounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // OR-ing keeps the flags already set on the decor view while letting content extend under
        // the system bars with stable insets.
        int uiOption = getWindow().getDecorView().getSystemUiVisibility();
        uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FollowWindowUtil.hideFloatingWindowView();
            // Registered on each focus gain and unregistered on each loss, so it listens only
            // while the dialog is focused.
            getContext().registerReceiver(homePressReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } else {
            // Unregistering a receiver that is not registered throws, for example when focus is
            // lost before it was ever gained; the catch keeps that from crashing.
            try {
                getContext().unregisterReceiver(homePressReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver homePressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The system sets this reason extra; "homekey" means the Home button took the
                // dialog off screen, so the floating window is shown again.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    Logger.i(TAG, FullScreenBaseDialog.this + " home key pressed");
                    FollowWindowUtil.showFloatingWindowView();
                }
            }
        }
    };

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
}
