/*
 * Reads the optional chat id from the intent and builds the launch presenter with it. It forwards
 * onPostResume to the presenter and supplies the id, page description and show statistic that the
 * base activity asks for.
 */
package com.ss.android.vc.meeting.module.preview.launch;

import android.content.Intent;

import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.statistics.event.PreviewShowEvent;

/**
 * The page where the user sets up a new meeting (topic, microphone, camera, speaker) and starts it,
 * opened by MeetingPreviewBaseActivity.showLaunchPreviewPage with the chat it starts from.
 */
public class MeetingPreviewLaunchActivity extends MeetingPreviewBaseActivity<MeetingPreviewLaunchPresenter> {

    public static final String PARAM_LAUNCH_CHAT_ID = "param_launch_chat_id";

    private String mChatId;

    @Override
    public MeetingPreviewLaunchPresenter createPresenter(BaseActivity context, ViewDependency viewDependency) {
        // mChatId may be null here when the intent carried no chat id.
        return new MeetingPreviewLaunchPresenter(context, viewDependency, mChatId);
    }

    @Override
    public boolean parseParams(Intent intent) {
        if (!super.parseParams(intent)) {
            return false;
        }
        // A missing chat id is not an error; the page still opens.
        mChatId = intent.getStringExtra(PARAM_LAUNCH_CHAT_ID);
        return true;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after the base; the presenter hands the call on to the view.
        mPresenter.onPostResume();
    }

    @Override
    public String getMeetingOrUniqueIds() {
        // Null becomes "", so callers never receive null.
        return mChatId == null ? "" : mChatId;
    }

    @Override
    public String getPreviewPageDesc() {
        return "发起会议";
    }

    @Override
    public void statisticsAfterPageShow() {
        // The first argument is true here, where the interview page passes false.
        PreviewShowEvent.sendPreviewShow(true, "", mEnvId);
    }
}
