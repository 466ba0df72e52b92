/*
 * Activity that opens the join-meeting preview for an existing meeting id. parseParams reads the
 * meeting id, message id, participant limit and force flag from the launching Intent. It rejects
 * the launch when the id is empty or when no limit can be found. createPresenter then hands the
 * stored id, message id and force flag to a MeetingPreviewNormalJoinPresenter. The remaining
 * overrides report the page-show event, give the page description and wrap lifecycle callbacks in
 * ActivityAgent traces.
 */
package com.ss.android.vc.meeting.module.preview.normaljoin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChatConfig;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.service.VideoChatManager;
import com.ss.android.vc.statistics.event.PreviewShowEvent;

public class MeetingPreviewNormalJoinActivity extends MeetingPreviewBaseActivity<MeetingPreviewNormalJoinPresenter> {
    private static final String TAG = "MeetingPreviewNormalJoinActivity";

    /**
     * These are the Intent extra keys a caller uses to launch this screen. Only the meeting id is
     * required; the others fall back to defaults in parseParams.
     */
    public static final String PARAM_MEETING_ID = "param_card_meeting_id";
    public static final String PARAM_CARD_MESSAGE_ID = "param_calendar_message_id";
    public static final String PARAM_CARD_MAX_COUNT = "param_calendar_max_count";
    public static final String PARAM_CARD_FORCE = "param_calendar_force";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String meetingId;
    private String messageId;
    private boolean force;

    @Override
    public MeetingPreviewNormalJoinPresenter createPresenter(BaseActivity activity, ViewDependency viewDependency) {
        // When the ChangeQuickRedirect proxy reports the call as supported, its result is returned
        // in place of this method's own body. The other methods here open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, viewDependency}, this, changeQuickRedirect, false, 30581);
        if (result.isSupported) {
            return (MeetingPreviewNormalJoinPresenter) result.result;
        }
        // Passes the values parseParams stored, so they reflect the Intent only after parseParams
        // has returned true.
        return new MeetingPreviewNormalJoinPresenter(activity, viewDependency, meetingId, messageId, force);
    }

    @Override
    public String getMeetingOrUniqueIds() {
        return this.meetingId;
    }

    @Override
    public boolean parseParams(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 30582);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The base class checks the Intent first, and if it fails, parsing stops before any field
        // here is set.
        if (!super.parseParams(intent)) {
            return false;
        }
        meetingId = intent.getStringExtra(PARAM_MEETING_ID);
        messageId = intent.getStringExtra(PARAM_CARD_MESSAGE_ID);
        // A missing message id becomes an empty string, so the presenter never receives null for
        // it. A missing meeting id stays null and is rejected below.
        if (messageId == null) {
            messageId = "";
        }
        VideoChatConfig videoChatConfig = VideoChatManager.getInstance().getVideoChatConfig();
        int maxCount = intent.getIntExtra(PARAM_CARD_MAX_COUNT, -1);
        // -1 marks an absent extra, and the limit then comes from the global VideoChatConfig. For
        // example, no extra and a config limit of 50 gives 50.
        if (maxCount == -1) {
            maxCount = videoChatConfig.getMaxRtcParticipantCount();
        }
        force = intent.getBooleanExtra(PARAM_CARD_FORCE, false);
        // Fails when the meeting id is null or empty, or when neither the Intent nor the config
        // supplied a limit. The error log records all three values.
        if (TextUtils.isEmpty(meetingId) || maxCount == -1) {
            Logger.e(TAG, "Param error. [meetingId]" + meetingId + ", [messageId]" + messageId + ", [maxCount]" + maxCount);
            return false;
        }

        return true;
    }

    /**
     * 展示页打点
     */
    @Override
    public void statisticsAfterPageShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30583).isSupported) {
            return;
        }
        PreviewShowEvent.sendPreviewShow(false, meetingId, mEnvId);
    }

    @Override
    public String getPreviewPageDesc() {
        return "加入会议";
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The true and false markers bracket super.onCreate, so the tracing agent sees where the
        // traced call starts and ends.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity",
                "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity",
                "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
