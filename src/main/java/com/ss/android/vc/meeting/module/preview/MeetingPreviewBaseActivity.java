/*
 * Hosts the pre-join preview page for video meetings. Each static show method starts a concrete
 * subclass with an Intent that carries a start source of 1, a preview type, an environment id and
 * extras for that entry point, and slides it in from the bottom. onCreate validates those extras,
 * finishing at once if the source or type is missing, then inflates the layout and builds the
 * presenter through the subclass's createPresenter. The presenter reaches back through an
 * anonymous ViewDependency to bind views, read the preview type and dismiss the page. Lifecycle
 * events go to the presenter, touches are dropped while it is loading, and Enter confirms joining
 * in desktop mode.
 */
package com.ss.android.vc.meeting.module.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.ss.android.lark.base.watermark.IWatermarkable;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.mvp.IView;
import com.ss.android.vc.R;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.ImmersiveUtils;
import com.ss.android.vc.meeting.module.preview.calender.MeetingPreviewCalendarActivity;
import com.ss.android.vc.meeting.module.preview.interview.MeetingPreviewInterviewActivity;
import com.ss.android.vc.meeting.module.preview.launch.MeetingPreviewLaunchActivity;
import com.ss.android.vc.meeting.module.preview.meetingnumber.MeetingPreviewMeetingNumberActivity;
import com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity;
import com.ss.android.vc.meeting.utils.MeetingTipTonePlayer;

import java.util.UUID;

public abstract class MeetingPreviewBaseActivity<MP extends MeetingPreviewBasePresenter> extends BaseActivity implements IWatermarkable {

    private static final String TAG = "MeetingPreviewBaseActivity";

    /**
     * Every show method puts 1 here, and parseParams treats the missing-extra default of 0 as an
     * illegal start.
     */
    protected static final String PARAM_START_SOURCE = "param_start_source";
    protected static final String PARAM_PREVIEW_TYPE = "param_preview_type";
    protected static final String PARAM_MEETING_NUMBER = "param_meeting_number";
    protected static final String PARAM_MEETING_TITLE = "param_meeting_title";
    protected static final String PARAM_ENV_ID = "param_env_id";

    protected MP mPresenter;

    /**
     * Passed to the presenter. Its methods read mPreviewType and mPresenter when they are called,
     * not when the object is built, so they see the current values.
     */
    private final ViewDependency mViewDependency = new ViewDependency() {

        @Override
        public void injectView(IView target) {
            // Binds the target's annotated fields to this activity's views, so it only works after
            // setContentView; onCreate inflates the layout before initMvp runs.
            ButterKnife.bind(target, MeetingPreviewBaseActivity.this);
        }

        @Override
        public int getPreviewType() {
            return mPreviewType;
        }

        @Override
        public void dismissPreviewPage() {
            // Calling super.finish() goes straight to BaseActivity, so any finish override in this
            // class's subclasses is skipped. The exit animation must follow finish to replace the
            // default transition.
            MeetingPreviewBaseActivity.super.finish();
            MeetingPreviewBaseActivity.super.overridePendingTransition(0, R.anim.activity_bottom_out);
        }

        @Override
        public boolean isMuteOnEntry() {
            return mPresenter.isMuteOnEntry();
        }

        @Override
        public String getMeetingOrUniqueId() {
            return getMeetingOrUniqueIds();
        }

        @Override
        public String getEnvId() {
            return mPresenter.getEnvId();
        }
    };

    /**
     * @param chatId  聊天的 chatId
     */
    public static void showLaunchPreviewPage(Context context, String chatId, String envId) {
        // The cast to Activity after startActivity depends on this check, and throwing here stops
        // the method before anything is launched.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context 必须是一个 Activity");
        }
        Intent intent = new Intent(context, MeetingPreviewLaunchActivity.class);
        intent.putExtra(PARAM_START_SOURCE, 1);
        intent.putExtra(PARAM_PREVIEW_TYPE, PreviewType.TYPE_LAUNCH);
        intent.putExtra("param_launch_chat_id", chatId);
        intent.putExtra(PARAM_ENV_ID, envId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.vc_activity_bottom_in, 0);
    }

    public static void showJoinPreviewPage(Context context, String title, String cardMeetingId, String calendarMessageId,
                                           int calendarMaxCount, boolean calendarForce, String envId) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context 必须是一个 Activity");
        }
        Intent intent = new Intent(context, MeetingPreviewNormalJoinActivity.class);
        intent.putExtra(PARAM_START_SOURCE, 1);
        intent.putExtra(PARAM_PREVIEW_TYPE, PreviewType.TYPE_JOIN_CARD);
        intent.putExtra(PARAM_MEETING_TITLE, title);
        intent.putExtra("param_card_meeting_id", cardMeetingId);
        intent.putExtra("param_calendar_message_id", calendarMessageId);
        intent.putExtra("param_calendar_max_count", calendarMaxCount);
        intent.putExtra("param_calendar_force", calendarForce);
        intent.putExtra(PARAM_ENV_ID, envId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.vc_activity_bottom_in, 0);
    }

    public static void showCalendarJoinPreviewPage(Context context, String title, String uniId, int entrySource, String envId) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context 必须是一个 Activity");
        }
        Intent intent = new Intent(context, MeetingPreviewCalendarActivity.class);
        intent.putExtra(PARAM_PREVIEW_TYPE, PreviewType.TYPE_JOIN_CALENDAR);
        intent.putExtra(PARAM_START_SOURCE, 1);
        intent.putExtra(PARAM_MEETING_TITLE, title);
        intent.putExtra("param_calendar_entry_source", entrySource);
        intent.putExtra("param_calendar_unique_id", uniId);
        intent.putExtra(PARAM_ENV_ID, envId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.vc_activity_bottom_in, 0);
    }

    public static void showInterviewJoinPreviewPage(Context context, String interviewId, String interviewRole, String envId) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context 必须是一个 Activity");
        }
        Intent intent = new Intent(context, MeetingPreviewInterviewActivity.class);
        intent.putExtra(PARAM_PREVIEW_TYPE, PreviewType.TYPE_JOIN_INTERVIEW);
        intent.putExtra(PARAM_START_SOURCE, 1);
        // The title comes from a string resource rather than from the caller.
        intent.putExtra(PARAM_MEETING_TITLE, context.getResources().getString(R.string.View_M_VideoInterview));
        intent.putExtra("param_interview_id", interviewId);
        intent.putExtra("param_interview_role", interviewRole);
        intent.putExtra(PARAM_ENV_ID, envId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.vc_activity_bottom_in, 0);
    }

    public static void showMeetingNumberPreviewPage(Context context, String meetingNumber, String envId) {
        Intent intent = new Intent(context, MeetingPreviewMeetingNumberActivity.class);
        intent.putExtra(PARAM_PREVIEW_TYPE, PreviewType.TYPE_JOIN_MEETING_NUMBER);
        intent.putExtra(PARAM_START_SOURCE, 1);
        // The only launcher that sets a meeting number, which parseParams stores in
        // mMeetingNumber; every other entry point leaves it null.
        intent.putExtra(PARAM_MEETING_NUMBER, meetingNumber);
        intent.putExtra(PARAM_ENV_ID, envId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.vc_activity_bottom_in, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window styling is applied before super.onCreate. setNavigationBarColor exists only from
        // API 21, hence the version check.
        ImmersiveUtils.showImmersivePage(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        super.onCreate(savedInstanceState);

        // On failure the method returns before setContentView and initMvp, so mPresenter stays
        // null; Android then goes straight to onDestroy, whose null check covers that case.
        if (!parseParams(getIntent())) {
            finish();
            return;
        }
        Logger.i(TAG, "【预览页】" + getPreviewPageDesc());
        MeetingTipTonePlayer.init();
        setContentView(R.layout.activity_meeting_preview);

        initMvp();
    }

    /**
     * Can be run again: any existing presenter is destroyed first, so two never run at once. The
     * env id and meeting number must be set before create and startLoadData use them.
     */
    public void initMvp() {
        if (this.mPresenter != null) {
            this.mPresenter.destroy();
            this.mPresenter = null;
        }
        this.mPresenter = createPresenter(this, mViewDependency);
        this.mPresenter.setEnvId(mEnvId);
        this.mPresenter.setMeetingNumber(mMeetingNumber);
        this.mPresenter.create();
        this.mPresenter.startLoadData();
    }

    protected String mEnvId;
    protected int mPreviewType;
    protected String mMeetingNumber;

    /**
     * 解析参数，如果校验不通过，外面会 finish 掉
     */
    public boolean parseParams(Intent intent) {
        int startSource = intent.getIntExtra(PARAM_START_SOURCE, 0);
        if (startSource == 0) {
            Logger.e(TAG, "Start activity illegally.");
            return false;
        }
        String envId = intent.getStringExtra(PARAM_ENV_ID);
        // A null or empty env id is replaced by a random UUID, so the presenter always gets a
        // non-empty id.
        mEnvId = TextUtils.isEmpty(envId) ? UUID.randomUUID().toString() : envId;
        mMeetingNumber = intent.getStringExtra(PARAM_MEETING_NUMBER);
        // Integer.MIN_VALUE marks a missing type, keeping it apart from any real type constant.
        mPreviewType = intent.getIntExtra(PARAM_PREVIEW_TYPE, Integer.MIN_VALUE);

        if (mPreviewType == Integer.MIN_VALUE) {
            Logger.e(TAG, "Param error. [type]" + mPreviewType);
            return false;
        }
        // Runs only after both checks pass, and before the layout and presenter exist, so subclass
        // implementations cannot use mPresenter.
        statisticsAfterPageShow();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // While loading, the && short-circuits and nothing reaches the views, so every touch
            // is swallowed. Any exception, for example from a null presenter, is printed and the
            // event is reported as handled.
            return !mPresenter.isLoading() && super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only an Enter key-down in desktop mode is consumed as a join confirmation; key-ups and
        // every other key go to the default handling.
        if (DesktopUtil.isDesktopMode((Context) this)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    mPresenter.onConfirmJoinClicked();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "[onStart]");
        // Presenter start comes after the framework's onStart, and presenter stop before the
        // framework's onStop, so the presenter always runs inside the started window.
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        Logger.i(TAG, "[onStop]");
        mPresenter.onStop();
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // The null check is needed because mPresenter is never created when parseParams fails.
        if (this.mPresenter != null) {
            this.mPresenter.destroy();
            this.mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the meeting number is refreshed from the new Intent; other extras are ignored.
        // setIntent runs even without a presenter, so later getIntent calls return the newest
        // Intent.
        if (mPresenter != null) {
            mMeetingNumber = intent.getStringExtra(PARAM_MEETING_NUMBER);
            Logger.i(TAG, "[onNewIntent] meeting number: " + mMeetingNumber);
            mPresenter.updateMeetingNumber(mMeetingNumber);
        }
        setIntent(intent);
    }

    /**
     * Called from initMvp after setContentView; the returned presenter receives the ViewDependency
     * above.
     */
    public abstract MP createPresenter(BaseActivity context, ViewDependency viewDependency);

    public abstract String getPreviewPageDesc();

    /**
     * Subclasses may override this; the ViewDependency exposes its value through
     * getMeetingOrUniqueId.
     */
    public String getMeetingOrUniqueIds() {
        return "";
    }

    @Override
    public int getWatermarkMode() {
        return 1;
    }

    @Override
    public boolean enableGlobalWatermark() {
        return true;
    }

    /**
     * Called once from parseParams, only after start source and preview type have been validated.
     */
    public abstract void statisticsAfterPageShow();
}
