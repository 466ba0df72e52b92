/*
 * Shows a full-screen page with a transparent status bar that hosts a BusyRingView for a meeting
 * whose referenced meeting is in follow mode. The static start passes a meeting id, and init looks
 * the meeting up through MeetingManager, quitting at once if the meeting or its referenced meeting
 * is missing. While open, the page registers itself as a dependency and exit listener on the
 * referenced meeting's FollowControl, and listens for a local dismiss broadcast. Follow exit,
 * follow page destruction and the static dismiss all go through finishPage, which closes the page
 * once on the main thread. onDestroy undoes both registrations.
 */
package com.ss.android.vc.meeting.module.busyring;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.VcBaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.follow.FollowWindowUtil;

public class BusyRingDialogActivity extends VcBaseActivity implements FollowControl.InMeetingDep, FollowControl.OnFollowExitListener {

    private static final String TAG = "BusyRingDialogActivity";
    private final static String PARAM_MEETING_ID = "param_meeting_id";

    /**
     * Static so the static dismiss can reach the live page; init sets it and onDestroy clears it,
     * so dismiss does nothing while no page is registered.
     */
    private static LocalBroadcastManager localBroadcastManager;
    private BusyRingView mBusyRingView;
    private Meeting mMeeting;

    // 被引用的会议，注册其FollowControl的回调
    private Meeting mRefMeeting;

    /**
     * Set by finishPage so repeated triggers from the broadcast, follow exit or follow destroy
     * call finish only once.
     */
    private boolean isFinished = false;
    public static final String DISMISS_BUSYRING_ACTION = "dismiss_busyring_action";
    private FrameLayout mBusyRingLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.busyring.BusyRingDialogActivity", "onCreate",true);
        super.onCreate(savedInstanceState);
        Logger.i(TAG,"[onCreate]");
        initWindowStyle();

        init();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.busyring.BusyRingDialogActivity", "onCreate",false);
    }

    /**
     * 状态栏透明，布局延伸到状态栏下方
     */
    private void initWindowStyle() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.BLACK);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Before API 21 only the translucent-status flag is used; the bar colours are left as
            // they are.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    private void init(){
        Intent intent = getIntent();
        if(intent != null) {
            String meetingId = intent.getStringExtra(PARAM_MEETING_ID);
            Logger.i(TAG,"[init] meetingId=" + meetingId);
            mMeeting = MeetingManager.getInstance().getMeeting(meetingId);
            // Both meetings are needed because the callbacks attach to the referenced meeting's
            // FollowControl. If either is missing, the page finishes before anything is
            // registered, and mRefMeeting stays null for onDestroy.
            if(mMeeting == null || mMeeting.getRefMeeting() == null) {
                Logger.i(TAG,"[init] mMeeting or refMeeting is null then finish");
                finish();
                return;
            }
            mRefMeeting = mMeeting.getRefMeeting();
            mRefMeeting.getFollowControl().registerMeetingDep(this);
            mRefMeeting.getFollowControl().addOnFollowExitListener(this);

            // Each new page overwrites the shared static manager; the receiver listens only for
            // DISMISS_BUSYRING_ACTION.
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            if(localBroadcastManager != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DISMISS_BUSYRING_ACTION);
                localBroadcastManager.registerReceiver(dismissReceiver, intentFilter);
            }
            // BusyRingView draws into the busy_ringing_layout frame of this layout, with the
            // Follow page type and the desktop-mode flag read here.
            View rootView = LayoutInflater.from(this).inflate(R.layout.activity_busyring_layout, null);
            mBusyRingLayout = (FrameLayout) rootView.findViewById(R.id.busy_ringing_layout);
            boolean isDesktop = DesktopUtil.isDesktopMode((Context) this);
            mBusyRingView = new BusyRingView(this, mBusyRingLayout, mMeeting.getMeetingId(), isDesktop);
            mBusyRingView.setPageType(BusyRingView.PageType.Follow);
            mBusyRingView.setShowOrHideListener(new BusyRingView.ShowOrHideListener() {
                @Override
                public void show() {

                }

                @Override
                public void hide(boolean byAccept) {
                    Logger.i(TAG,"[hide(] byAccept=" + byAccept);
                    // On accept, the dim behind the window is removed and the ring frame is
                    // hidden, but finish is not called; the page then closes only through a
                    // finishPage trigger.
                    if(byAccept){
                        removeBlackBg();
                        mBusyRingLayout.setVisibility(View.INVISIBLE);
                    }

                }
            });

            setContentView(rootView);
            // No transition animation on entry; finish does the same on close.
            overridePendingTransition(0,0);
            mBusyRingView.show();
        } else {
            Logger.i(TAG,"[init] intent is null then finish");
            finish();
        }
    }

    /**
     * 启动  BusyRingDialogActivity 的方法
     *
     * @param meetingId 会议ID
     */
    public static void start(String meetingId) {
        Logger.i(TAG,"[start] meetingId="+meetingId);
        Context ctx = VcContextDeps.getAppContext();
        // A null app context or an empty id makes start a logged no-op.
        if (ctx == null || TextUtils.isEmpty(meetingId)) {
            Logger.i(TAG,"[start] context or meetingId is empty");
            return;
        }
        Intent intent = new Intent(ctx, BusyRingDialogActivity.class);
        // An Application context has no task of its own, so NEW_TASK is required to launch from
        // it; an activity context launches into its own task.
        if (ctx instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAM_MEETING_ID, meetingId);
        ctx.startActivity(intent);
    }

    public static void dismiss() {
        Logger.i(TAG,"[dismiss]");
        // Broadcasts only within this process; when no page has registered the manager, nothing is
        // sent.
        if(localBroadcastManager != null) {
            Intent intent = new Intent();
            intent.setAction(DISMISS_BUSYRING_ACTION);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    private  BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i(TAG,"[onReceive] finishPage");
            finishPage();
        }
    };

    @Override
    public void onFollowActivityStart() {
    }

    @Override
    public void onFollowActivityStop() {
    }

    @Override
    public void onMeetingInfoUpdate() {
    }

    @Override
    public void onFollowExist() {
        Logger.i(TAG,"[onFollowExist] finishPage");
        finishPage();
    }

    @Override
    public void onFollowActivityDestroy(boolean isDestroyed) {
        Logger.i(TAG,"[onFollowActivityDestroy] finishPage");
        finishPage();
    }

    @Override
    public void onFollowActivityResume() {
    }

    @Override
    public void onStop() {
        Logger.i(TAG,"[onStop]");
        //如果正在结束流程则不用弹出悬浮按钮
        if(!isFinishing()) {
            Logger.i(TAG,"[onStop] FollowWindowUtil.showFloatingWindowView");
            FollowWindowUtil.showFloatingWindowView();
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for back, consuming it so back cannot close the page; other keys
        // return false without reaching super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void finishPage() {
        // Posting to the main thread keeps the isFinished check and the finish call on one thread,
        // whatever thread the trigger came from.
        ThreadUtils.runOnMainThread(()->{
            Logger.i(TAG,"[finishPage] isFinished="+isFinished);
            if(isFinished){
                return;
            }
            isFinished = true;
            // isFinishing covers a finish already started elsewhere, such as the early exits in
            // init.
            if(!isFinishing()) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        Logger.i(TAG,"[finish]");
        //关闭及进入时无切换动画
        overridePendingTransition(0,0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG,"[onDestroy]");
        // mRefMeeting is null when init quit early, since it is set only after the null checks
        // pass.
        if(mRefMeeting != null) {
            mRefMeeting.getFollowControl().unregisterMeetingDep(this);
            mRefMeeting.getFollowControl().removeOnFollowExitListener(this);
        }
        // Clearing the static makes a later dismiss a no-op until another page registers.
        if(localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(dismissReceiver);
            localBroadcastManager = null;
        }
    }

    /**
     * 移除activity的黑色背景
     */
    private void removeBlackBg() {
        Window window = getWindow();
        Logger.i(TAG,"[removeBlackBg]window is valid " + (window != null));
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dimAmount of 0 removes the darkening behind this window once the call is accepted.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onResume() {
        // Trace markers bracket the super call so its duration is recorded.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.busyring.BusyRingDialogActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.busyring.BusyRingDialogActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.busyring.BusyRingDialogActivity","onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
