/*
 * Holds a single process-wide floating bubble that shows who is sharing a document, and sends
 * local broadcasts asking for the floating window and its doc icon to be shown or hidden. The
 * bubble lives in a static field, so create does nothing while one exists, and update works by
 * destroying, recreating and showing it. FollowViewControl posts its calls to these methods
 * through UICallbackExecutor.
 */
package com.ss.android.vc.meeting.module.follow;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ss.android.floatbubble.FloatBubble;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public class FollowWindowUtil {
    private static final String TAG = "FollowLog_" + FollowWindowUtil.class.getSimpleName();

    /**
     * Null until createUserNameWindow succeeds and again after destroyUserNameWindow; every method
     * that touches it checks for null first.
     */
    private static FloatBubble mUserNameBubble;

    public static void showUserNameWindow() {
        if (mUserNameBubble != null && !mUserNameBubble.isShown()) {
            Logger.i(TAG, "showUserNameWindow");
            // The bubble's mode, bottom-right gravity and offset are reapplied on every show.
            mUserNameBubble.setMode(3).setGravity(Gravity.BOTTOM | Gravity.RIGHT).setOffset(0, 24).show();
        }
    }

    public static void updateUserNameWindow(String userName, String deviceId) {
        Logger.i(TAG, "updateUserNameWindow: userName = " + userName);
        // Destroying first is required because createUserNameWindow keeps an existing bubble;
        // without it the old name and label would remain.
        destroyUserNameWindow();
        createUserNameWindow(userName, deviceId);
        showUserNameWindow();
    }

    public static void dismissUserNameWindow() {
        if (mUserNameBubble != null && mUserNameBubble.isShown()) {
            Logger.i(TAG, "dismissUserNameWindow");
            mUserNameBubble.dismiss();
        }
    }

    public static void createUserNameWindow(String userName, String deviceId) {
        if (mUserNameBubble == null) {
            // If the app context is not an Application, no bubble is created and the show and
            // dismiss calls silently do nothing.
            if (VcContextDeps.getAppContext() instanceof Application) {
                mUserNameBubble = FloatBubble.create((Application) VcContextDeps.getAppContext(), getUserNameView(userName, deviceId));
            }
        }
    }

    public static void destroyUserNameWindow() {
        if (mUserNameBubble != null) {
            Logger.i(TAG, "destroyUserNameWindow");
            if (mUserNameBubble.isShown()) {
                mUserNameBubble.dismiss();
            }
            // Views are removed and the field cleared so the next create builds a fresh bubble
            // with the new text.
            mUserNameBubble.removeAllViews();
            mUserNameBubble = null;
        }
    }

    private static View getUserNameView(String userName, String deviceId) {
        TextView textView = (TextView) LayoutInflater.from(VcContextDeps.getAppContext())
                .inflate(R.layout.follow_float_window_layout, null);
        // When the given device id equals this device's id, the label is the generic now-sharing
        // text; otherwise it names the sharer.
        if (VideoChatModuleDependency.getDeviceId().equals(deviceId)) {
            textView.setText(VcContextDeps.getAppContext().getString(R.string.View_VM_NowSharing));
        } else {
            textView.setText(UIHelper.mustacheFormat(R.string.View_VM_SharingDocNameBraces, "name", userName));
        }
        return textView;
    }

    public static void showFloatingWindowView() {
        Logger.i(TAG, "showFloatingWindowView sendBroadcast");
        // Local broadcasts reach only receivers registered in this app process; this class only
        // sends these actions and registers no receiver for them.
        Intent intent = new Intent("FloatWindow.Show.Action");
        LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).sendBroadcast(intent);
    }

    public static void hideFloatingWindowView() {
        Logger.i(TAG, "hideFloatingWindowView sendBroadcast");
        Intent intent = new Intent("FloatWindow.Hide.Action");
        LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).sendBroadcast(intent);
    }

    public static void showFloatingWindowDocIcon() {
        Logger.i(TAG, "showFloatingWindowDocIcon sendBroadcast");
        Intent intent = new Intent("FloatWindow.ShowDocIcon.Action");
        LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).sendBroadcast(intent);
    }

    public static void hideFloatingWindowDocIcon() {
        Logger.i(TAG, "hideFloatingWindowDocIcon sendBroadcast");
        Intent intent = new Intent("FloatWindow.HideDocIcon.Action");
        LocalBroadcastManager.getInstance(VcContextDeps.getAppContext()).sendBroadcast(intent);
    }
}
