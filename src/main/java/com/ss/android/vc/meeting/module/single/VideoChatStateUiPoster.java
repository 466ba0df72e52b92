/*
 * Queues UI commands from any thread onto the main thread, where each command opens a call or
 * meeting screen or stops the foreground service display. postUiAction packs the command, the
 * extras map and the meeting into a VcRunnableParam and posts a VcRunnable to a handler on the
 * main looper; run then switches on the command. Open commands go through openActivity, which
 * copies the map into intent extras and marks the intent through WakeUpUtils while the app is not
 * really in the foreground. It then starts the intent either through a PendingIntent or directly.
 * Wake-up variants first turn the screen on when it is off.
 */
package com.ss.android.vc.meeting.module.single;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.foregroundservice.ForegroundService;
import com.ss.android.vc.meeting.utils.WakeUpUtils;

import java.io.Serializable;
import java.util.HashMap;

public class VideoChatStateUiPoster {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Command codes for postUiAction. No constant uses 2, 8 or 9, and run ignores any code that
     * has no case.
     */
    public static final int UI_COMMAND_OPEN_RTC_ACTIVITY = 1;
    public static final int UI_COMMAND_OPEN_RTC_ACTIVITY_FROM_FLOAT = 3;
    public static final int UI_COMMAND_OPEN_RTC_ACTIVITY_WAKE_UP = 4;

    public static final int UI_COMMAND_OPEN_MEETING_ACTIVITY = 5;
    public static final int UI_COMMAND_OPEN_MEETING_ACTIVITY_FROM_FLOAT = 6;
    public static final int UI_COMMAND_OPEN_MEETING_ACTIVITY_WAKE_UP = 7;

    public static final int UI_COMMAND_STOP_FOREGROUND_SERVICE = 10;
    private static final String TAG = "VideoChatStateUiPoster";
    private static Handler mH;

    static {
        // Bound to the main looper, so posted runnables run on the UI thread whatever thread
        // called postUiAction.
        mH = new Handler(Looper.getMainLooper());
    }

    public static void postUiAction(int command, HashMap<String, Serializable> map, Meeting meeting) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(command), map, meeting}, null, changeQuickRedirect, true, 31317).isSupported) {
            return;
        }
        // The map and meeting are held by reference until the runnable runs, so changes the caller
        // makes to the map before then show up in the extras.
        VcRunnableParam param = new VcRunnableParam(command, map, meeting);
        mH.post(new VcRunnable(param));
    }

    public static class VcRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        VcRunnableParam mParam;

        public VcRunnable(VcRunnableParam param) {
            mParam = param;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31319).isSupported) {
                return;
            }
            int command = mParam.mCommand;
            Meeting meeting = mParam.mMeeting;
            // The context comes from VcContextDeps when the runnable runs, not from the caller.
            Context context = VcContextDeps.getAppContext();
            HashMap<String, Serializable> map = mParam.mMap;
            // Only the FROM_FLOAT codes pass fromFloat as true. A code with no case, such as 2,
            // does nothing.
            switch (command) {
                case UI_COMMAND_OPEN_RTC_ACTIVITY: {
                    Logger.i(VideoChatStateUiPoster.TAG, "open ByteRTCVideoChatActivity");
                    openActivity(context, ByteRTCVideoChatActivity.class, map, false, meeting);
                    break;
                }
                case UI_COMMAND_OPEN_RTC_ACTIVITY_FROM_FLOAT: {
                    Logger.i(VideoChatStateUiPoster.TAG, "open ByteRTCVideoChatActivity from float");
                    openActivity(context, ByteRTCVideoChatActivity.class, map, true, meeting);
                    break;
                }
                case UI_COMMAND_OPEN_RTC_ACTIVITY_WAKE_UP: {
                    Logger.i(VideoChatStateUiPoster.TAG, "open ByteRTCVideoChatActivity wake up");
                    // The screen is woken only if it is off, and always before the activity is
                    // opened.
                    if (!WakeUpUtils.isScreenOn(context)) {
                        WakeUpUtils.wakeUp(context);
                    }
                    openActivity(context, ByteRTCVideoChatActivity.class, map, false, meeting);
                    break;
                }
                case UI_COMMAND_OPEN_MEETING_ACTIVITY: {
                    Logger.i(VideoChatStateUiPoster.TAG, "open ByteRTCMeetingActivity");
                    openActivity(context, ByteRTCMeetingActivity.class, map, false, meeting);
                    break;
                }
                case UI_COMMAND_OPEN_MEETING_ACTIVITY_FROM_FLOAT: {
                    Logger.i(VideoChatStateUiPoster.TAG, "open ByteRTCMeetingActivity from float");
                    openActivity(context, ByteRTCMeetingActivity.class, map, true, meeting);
                    break;
                }
                case UI_COMMAND_OPEN_MEETING_ACTIVITY_WAKE_UP: {
                    Logger.i(VideoChatStateUiPoster.TAG, "open ByteRTCMeetingActivity wake up");
                    if (!WakeUpUtils.isScreenOn(context)) {
                        WakeUpUtils.wakeUp(context);
                    }
                    openActivity(context, ByteRTCMeetingActivity.class, map, false, meeting);
                    break;
                }
                // This command needs no context, map or meeting; it only stops the foreground
                // service display.
                case UI_COMMAND_STOP_FOREGROUND_SERVICE: {
                    Logger.i(VideoChatStateUiPoster.TAG, "stop ForegroundService");
                    ForegroundService.stopDisplay();
                    break;
                }
            }
        }
    }

    /**
     * Turns a screen class and extras map into an intent, then picks the launch path from
     * fromFloat and whether the app is really in the foreground.
     */
    private static void openActivity(Context context, Class clazz,
                                     HashMap<String, Serializable> map, boolean fromFloat, Meeting meeting) {
        if (PatchProxy.proxy(new Object[]{context, clazz, map, Byte.valueOf(fromFloat ? (byte) 1 : 0), meeting}, null, changeQuickRedirect, true, 31316).isSupported) {
            return;
        }
        // With no context or class there is nothing to launch, so the method returns without
        // logging.
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);

        // An Application context has no task of its own, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Logger.i(TAG, "[openActivity] context is instanceof Application");
        } else {
            Logger.i(TAG, "[openActivity] context is not instanceof Application");
        }

        if (map != null && map.keySet() != null) {
            for (String key : map.keySet()) {
                // Empty or null keys are skipped; null values are still put as extras.
                if (!TextUtils.isEmpty(key)) {
                    intent.putExtra(key, map.get(key));
                }
            }
        }

        Logger.i(TAG, "openActivity fromFloat = " + fromFloat + " isAppRealForeground "
                + VideoChatModuleDependency.getAppStateDependency().isAppRealForeground());

        // Only the two call screens are marked through WakeUpUtils, and only while the app is not
        // really in the foreground; both callers in this file pass one of them.
        if (clazz == ByteRTCVideoChatActivity.class || clazz == ByteRTCMeetingActivity.class) {
            if (!VideoChatModuleDependency.getAppStateDependency().isAppRealForeground()) {
                WakeUpUtils.setIntent(intent, fromFloat, meeting);
            }
        }

        // A launch from the floating window or from the background goes through a PendingIntent; a
        // foreground launch that is not from the float calls startActivity directly.
        if (fromFloat || !VideoChatModuleDependency.getAppStateDependency().isAppRealForeground()) {

            try {
                Bundle bundle = null;
                if (fromFloat) {
                    // Zero enter and exit animation ids, so reopening from the floating window
                    // shows the screen without a transition.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0);
                    bundle = options.toBundle();
                }
                // The request code is the uptime in milliseconds cut to int (5000 ms gives 5000),
                // so separate launches get separate PendingIntents, and FLAG_UPDATE_CURRENT
                // refreshes the extras if a code repeats.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT, bundle);
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                // If the PendingIntent was canceled, the same intent is started directly instead.
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * Carries one posted command, with its extras map and meeting, from postUiAction to
     * VcRunnable.run.
     */
    public static class VcRunnableParam {
        int mCommand;
        HashMap<String, Serializable> mMap;
        Meeting mMeeting;

        public VcRunnableParam(int command, HashMap<String, Serializable> map, Meeting meeting) {
            this.mCommand = command;
            this.mMap = map;
            this.mMeeting = meeting;
        }
    }
}
