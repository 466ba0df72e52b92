/*
 * Shows a floating banner that takes the user back to an ongoing call or meeting, and routes taps
 * on it to the right screen. showFastEntry first lets the caller show its own floating window and
 * otherwise falls back to showFastEntryDialog. That method inflates the view once, picks a display
 * plan from the OS version and ROM, shows the view through an activity overlay, a WindowManager
 * window or a custom toast, and starts a timer observer that writes the elapsed time into the tip
 * text. A tap, or the wake-up broadcast, opens the matching activity fragment and then calls
 * dismiss. dismiss tears down through the same plan, unregisters the receiver, drops the observer
 * and clears the FAST_ENTRY display mode.
 */
package com.ss.android.vc.meeting.module.fastentry;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.util.RomUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCDateUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingFastEntry;
import com.ss.android.vc.meeting.module.foregroundservice.ForegroundService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.chromium.base.ThreadUtils;

/**
 * A single shared instance comes from getInstance, so every field below is process-wide state
 * shared by all callers.
 */
public class VideoChatFastEntryManager extends MeetingFastEntry implements IFastEntryOnDismiss {


    private static final String TAG = "VideoChatFastEntryManager";
    /**
     * Rewritten by initDialogPlan on every show, and read by dismiss to choose the teardown path,
     * so the plan used to show must still be set when dismiss runs.
     */
    private int mPlan = PLAN.TOAST_VIEW;
    private WindowManager mWindowManager;
    /**
     * Used only by the TOAST_VIEW plan; it is nulled on dismiss so the next show builds a fresh
     * toast.
     */
    private ToastFloatingView mFloatingToast;

    /**
     * Built only on the first window show and then reused, so its window type is fixed by that
     * first call.
     */
    private WindowManager.LayoutParams mParam;

    /**
     * Being non-null pairs with the receiver registration: the receiver is registered when the
     * view is inflated, and unregistered whenever a dismiss path nulls the view.
     */
    private View mContentView;

    /**
     * When null, timerObserver does nothing, so timer updates stop once the banner is dismissed.
     */
    private TextView mTipView;

    /**
     * The last meeting shown; dismiss uses it to detach the timer observer and to clear the
     * display mode.
     */
    private Meeting meeting;

    /**
     * Bound to the main looper so that window removal always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 收到唤醒广播时，模拟点击快速入口
     */
    private BroadcastReceiver mWakeUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the listener set in initDialogView, so a wake-up broadcast acts exactly like a
            // tap on the banner.
            mContentView.callOnClick();
        }
    };

    /**
     * 计时器监听，用于 UI 展示
     * <p>
     * 当已在通话中的情况下才需要显示以及更新计时
     */
    private Observer<Long> timerObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long time) {
            if (mTipView == null) {
                return;
            }
            // A null or non-positive elapsed time keeps whatever text is already shown.
            if (time == null || time <= 0) {
                return;
            }
            // The time is appended only once the call is connected; while calling or ringing, the
            // static text set in initDialogView stays, and types other than CALL or MEET leave it
            // unchanged.
            if (meeting != null && meeting.isOnTheCall()) {
                switch (getMeeting().getType()) {
                    case CALL:
                        String titleCall = VcContextDeps.getAppContext().getString(R.string.View_G_BackToCall) + " " + VCDateUtils.transferTime(time);
                        mTipView.setText(titleCall);
                        break;
                    case MEET:
                        String titleMeet = VcContextDeps.getAppContext().getString(R.string.View_M_BackToVideoMeeting) + " " + VCDateUtils.transferTime(time);
                        mTipView.setText(titleMeet);
                        break;
                }
            }

        }
    };

    public VideoChatFastEntryManager(String tag) {
        super(tag);
    }

    @Override
    public Meeting getMeeting() {
        return meeting;
    }

    /**
     * If the caller shows its own floating window (true), nothing more happens here; on false the
     * built-in banner is shown. A null caller only records the meeting.
     */
    public void showFastEntry(Meeting meeting, IVideoChatFastEntry videoChatFastEntry) {
        Logger.i(TAG, "showFastEntry");
        this.meeting = meeting;
        if (videoChatFastEntry != null) {
            if (videoChatFastEntry.showFloatWindowFastEntry()) {
                Logger.i(TAG, "MeetingActivity showFloatWindowFastEntry true");
            } else {
                Logger.i(TAG, "MeetingActivity showFloatWindowFastEntry false");
                showFastEntryDialog(meeting);
            }
        }
    }

    /**
     * 展示快速入口弹框
     *
     * @param meeting
     */
    public void showFastEntryDialog(Meeting meeting) {
        this.meeting = meeting;
        // An idle meeting is stored but shows nothing, and its display mode is left untouched.
        if (meeting.isIdle()) {
            return;
        }
        // Marks FAST_ENTRY before showing; onDismiss clears the same mode.
        if (getMeeting() != null) {
            getMeeting().setDisplayMode(Meeting.DisplayMode.FAST_ENTRY);
        }
        // The view must exist before the plan shows it, and the observer is attached last so timer
        // text replaces the initial text.
        initDialogView(meeting);
        initDialogPlan(VcContextDeps.getAppContext());
        showDialogDelegate(VcContextDeps.getAppContext());
        //时间初始化
        initDataObservers(meeting);
    }

    /**
     * 初始化UI
     */
    private void initDialogView(Meeting meeting) {
        // Inflating and registering happen together and only while no view exists, so the receiver
        // is registered once per shown banner.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(VcContextDeps.getAppContext()).inflate(R.layout.dialog_fast_entry_layout, null);
            ForegroundService.setCurrentMode(meeting);
            VcContextDeps.getAppContext().registerReceiver(mWakeUpReceiver, new IntentFilter("vc_foreground_service_wake_up_action"));
        }

        // The listener is set on every show so that it captures the meeting passed in this time.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VideoChat videoChat = meeting.getVideoChat();
                // With no video chat there is nowhere to go back to, so the banner is just closed.
                if (videoChat == null) {
                    dismiss();
                    return;
                }
                VideoChat.Type type = videoChat.getType();
                // For calls the states are checked in the order calling, ringing, on the call; a
                // meeting in none of these states still reaches dismiss without opening a screen.
                if (type == VideoChat.Type.CALL) {
                    if (meeting.isCalling()) {
                        ByteRTCVideoChatActivity.showCallingFragment(true, meeting);
                    } else if (meeting.isRinging()) {
                        ByteRTCVideoChatActivity.showRingingFragment(true, meeting);
                    } else if (meeting.isOnTheCall()) {
                        ByteRTCVideoChatActivity.showOnTheCallFragmentFromFloatingWindow(meeting);
                    }
                } else if (type == VideoChat.Type.MEET) {
                    if (meeting.isRinging()) {
                        ByteRTCMeetingActivity.showRingingFragment(meeting, true);
                    } else if (meeting.isOnTheCall()) {
                        ByteRTCMeetingActivity.showOnTheCallFragment(true, false, meeting);
                    }
                }
                // Every branch closes the banner after navigating, so at most one tap acts.
                dismiss();
            }
        });

        // Unlike the click handler, this reads the type from the meeting itself. A null type
        // returns early and leaves the tip text as the layout or a previous show set it.
        VideoChat.Type type = meeting.getType();
        if (type == null) {
            return;
        }


        mTipView = mContentView.findViewById(R.id.content_tips);
        // Any type other than CALL gets the meeting text.
        if (type == VideoChat.Type.CALL) {
            mTipView.setText(R.string.View_G_BackToCall);
        } else {
            mTipView.setText(R.string.View_M_BackToVideoMeeting);
        }
    }


    /**
     * 初始化显示策略
     *
     * @param context
     */
    private void initDialogPlan(Context context) {
        // From 7.1 onwards the activity view is always used. Below that, RomUtils.isTargetRom() chooses
        // between the window and the toast.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            /**
             * 7.1.x 及以上使用 Activity 内的视图
             */
            mPlan = PLAN.ACTIVITY_VIEW;
        } else {
            // Below 7.1, target ROMs use a WindowManager window and all others use the custom
            // toast.
            if (RomUtils.isTargetRom()) {
                mPlan = PLAN.TOAST_WINDOW;
            } else {
                mPlan = PLAN.TOAST_VIEW;
            }
        }
    }

    /**
     * 展示弹框
     */
    private void showDialogDelegate(Context context) {
        // Any failure while showing is only printed. The display mode and timer observer are still
        // set afterwards, and the next dismiss clears them.
        try {
            switch (mPlan) {
                case PLAN.ACTIVITY_VIEW:
                    showDialogWithActivityView();
                    break;
                case PLAN.TOAST_WINDOW:
                    // Always passes false, so this plan's window gets TYPE_TOAST.
                    showDialogWithWindow(false);
                    break;
                case PLAN.TOAST_VIEW:
                    showDialogWithToast(context);
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 自定义Toast
     *
     * @param context
     */
    private void showDialogWithToast(Context context) {
        // Created once per shown banner and placed top-centre, offset down by the status bar
        // height.
        if (mFloatingToast == null) {
            mFloatingToast = new ToastFloatingView(context, null);
            mFloatingToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, VCDeviceUtils.getStatusBarHeight());
            mFloatingToast.setWindowSize(-2, -1);
        }
        try {
            mFloatingToast.setView(mContentView);
            mFloatingToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义window
     *
     * @param hasPermission 是否已经获得弹出权限
     */
    private void showDialogWithWindow(boolean hasPermission) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) VcContextDeps.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // Because the params are cached, hasPermission matters only on the first call.
        if (mParam == null) {
            mParam = new WindowManager.LayoutParams();

            if (hasPermission) {
                // With permission, the type is chosen by version: overlay from 8.0, toast from
                // 4.4, system alert before that.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParam.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mParam.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    mParam.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
            } else {
                mParam.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            mParam.format = PixelFormat.RGBA_8888;
            mParam.windowAnimations = R.style.VcAnimBottom;

            // Not focusable, so key and back events go to the app below. Outside touches are still
            // reported, and the window may extend beyond the screen bounds.
            mParam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mParam.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            mParam.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            mParam.alpha = 1.0f;
            mParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            mParam.x = 0;
            mParam.y = 0;
            //宽高
            mParam.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (mWindowManager != null) {
            // Adding a view that is already attached throws; showDialogDelegate catches that.
            mWindowManager.addView(mContentView, mParam);
        }
    }

    private void showDialogWithActivityView() {
        // Full width with wrap-content height, pushed below the status bar by a top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = VCDeviceUtils.getStatusBarHeight();
        ActivityFloatingView activityFloatingView = ActivityFloatingView.getInstance();
        activityFloatingView.addView(mContentView, params);
    }


    /**
     * 隐藏弹框
     */
    public void dismiss() {
        // The plan from the last show decides which teardown runs; the observer removal and
        // display-mode clear below run for every plan.
        if (mPlan == PLAN.TOAST_VIEW) {
            dismissToastView();
        } else if (mPlan == PLAN.TOAST_WINDOW) {
            dismissToastWindow();
        } else if (mPlan == PLAN.ACTIVITY_VIEW) {
            dismissActivityView();
        }
        removeDataObservers(meeting);
        onDismiss();
    }

    private void dismissToastView() {
        if (mFloatingToast != null) {
            mFloatingToast.hide();
            mFloatingToast = null;
            if (mContentView != null) {
                // Unregistered only while the content view exists, matching the registration made
                // at inflation.
                VcContextDeps.getAppContext().unregisterReceiver(mWakeUpReceiver);
            }
            mContentView = null;
            mTipView = null;
        }
    }

    private void dismissToastWindow() {
        if (mWindowManager != null && mContentView != null) {
            // Removal is posted to the main thread, so dismiss returns before the view is gone;
            // the null checks are repeated because the fields can change before the post runs.
            mHandler.post(() -> {
                if (mWindowManager != null && mContentView != null) {
                    try {
                        mWindowManager.removeViewImmediate(mContentView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (mContentView != null) {
                        VcContextDeps.getAppContext().unregisterReceiver(mWakeUpReceiver);
                    }
                    mContentView = null;
                    mTipView = null;
                }
            });
        }
    }

    private void dismissActivityView() {
        ActivityFloatingView activityFloatingView = ActivityFloatingView.getInstance();
        // Removal happens through the shared ActivityFloatingView instance, regardless of whether
        // this view was attached.
        activityFloatingView.removeView();
        if (mContentView != null) {
            VcContextDeps.getAppContext().unregisterReceiver(mWakeUpReceiver);
        }
        mContentView = null;
        mTipView = null;
    }


    /**
     * 弹框影藏的操作
     */
    @Override
    public void onDismiss() {
        // Counterpart to setDisplayMode in showFastEntryDialog; it runs after every dismiss, even
        // when no view was shown.
        Logger.i(TAG, "onDismiss");
        if (getMeeting() != null) {
            getMeeting().clearDisplayMode(Meeting.DisplayMode.FAST_ENTRY);
        }
    }

    /**
     * 弹框展示的策略
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            PLAN.TOAST_VIEW,
            PLAN.TOAST_WINDOW,
            PLAN.ACTIVITY_VIEW
    })
    public @interface PLAN {
        //自定义Toast自定义window自定义activity
        int TOAST_VIEW = 0;
        int TOAST_WINDOW = 1;
        int ACTIVITY_VIEW = 2;
    }


    /**
     * 内部类单例
     */
    public static VideoChatFastEntryManager getInstance() {
        // The Holder class is initialised on the first call here, which creates the instance
        // lazily and, by JVM class-initialisation rules, exactly once.
        return VideoChatFastEntryManager.Holder.INSTANCE;
    }

    public static class Holder {
        /**
         * The shared instance is constructed with an empty tag.
         */
        private static final VideoChatFastEntryManager INSTANCE = new VideoChatFastEntryManager("");

        private Holder() {
        }
    }

    /**
     * 这里对于会议时间的初始化
     */
    private void initDataObservers(Meeting meeting) {
        // With a null meeting nothing is observed, and dismiss has nothing to remove.
        if (meeting == null) {
            return;
        }
        Logger.i(TAG, "initDataObservers meetingId: " + meeting.getMeetingId());
        // observeForever is not tied to a lifecycle and must run on the main thread, so
        // removeDataObservers in dismiss is the only thing that detaches it.
        ThreadUtils.runOnUiThread(() -> {
            meeting.timerHelper.getMMeetingTime().observeForever(timerObserver);
        });
    }

    private void removeDataObservers(Meeting meeting) {
        if (meeting == null) {
            return;
        }
        Logger.i(TAG, "removeDataObservers meetingId: " + meeting.getMeetingId());
        ThreadUtils.runOnUiThread(() -> {
            // Also posted to the UI thread, so removal is ordered after any pending registration
            // posted there.
            meeting.timerHelper.getMMeetingTime().removeObserver(timerObserver);
        });
    }

    /**
     * 视频会议的类型
     * 0未设置，1视频通话，2视频会议，3Zoom会议
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            VideoType.UNKNOWN,
            VideoType.VIDEO_CALL,
            VideoType.VIDEO_MEETING,
            VideoType.ZOOM_MEETING
    })
    public @interface VideoType {
        // Declared out of numeric order; the values are 0 unknown, 1 call, 2 meeting and 3 Zoom
        // meeting, as in the annotation's list.
        int VIDEO_MEETING = 2;
        int ZOOM_MEETING = 3;
        int VIDEO_CALL = 1;
        int UNKNOWN = 0;
    }
}
