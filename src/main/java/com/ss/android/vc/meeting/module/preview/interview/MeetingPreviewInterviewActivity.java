/*
 * Reads the interview id and role from the launching intent, refuses to open without an id and
 * passes both to the presenter it creates. It also supplies the ids, page description and show
 * statistic that the base activity asks for.
 */
package com.ss.android.vc.meeting.module.preview.interview;

import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.vc.common.base.BaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.meeting.module.preview.ViewDependency;
import com.ss.android.vc.statistics.event.PreviewShowEvent;

/**
 * The page to join a video interview, opened by MeetingPreviewBaseActivity.showInterviewJoinPreviewPage
 * with the interview id and the role the user comes in.
 */
public class MeetingPreviewInterviewActivity extends MeetingPreviewBaseActivity<MeetingPreviewInterviewPresenter> {

    private static final String TAG = "MeetingPreviewInterviewActivity";

    /**
     * Intent extra for the interview id; an empty or missing value makes parseParams fail.
     */
    public static final String PARAM_INTERVIEW_ID = "param_interview_id";
    /**
     * Intent extra for the role; it is not checked, so it may be null.
     */
    public static final String PARAM_INTERVIEW_ROLE = "param_interview_role";

    /**
     * The role strings the interview entry passes.
     */
    public enum InterviewerType {
        /**
         * getType returns the string each constant is built with.
         */
        INTERVIEWER("interviewer"),
        INTERVIEWEE("interviewee");

        private final String type;

        InterviewerType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private String mInterviewId;
    private String mInterviewRole;

    @Override
    public MeetingPreviewInterviewPresenter createPresenter(BaseActivity context, ViewDependency viewDependency) {
        // Uses the fields parseParams filled, so it must run after parseParams has returned true.
        return new MeetingPreviewInterviewPresenter(context, viewDependency, mInterviewId, mInterviewRole);
    }

    @Override
    public boolean parseParams(Intent intent) {
        // The base checks come first; if they fail, the interview extras are not read at all.
        if (!super.parseParams(intent)) {
            return false;
        }
        mInterviewId = intent.getStringExtra(PARAM_INTERVIEW_ID);
        mInterviewRole = intent.getStringExtra(PARAM_INTERVIEW_ROLE);
        // For example, an intent with no interview id logs the error and returns false.
        if (TextUtils.isEmpty(mInterviewId)) {
            Logger.e(TAG, "Param error. [interviewId]" + mInterviewId);
            return false;
        }
        return true;
    }

    @Override
    public String getMeetingOrUniqueIds() {
        // The interview id serves as this page's identifier.
        return mInterviewId;
    }

    @Override
    public String getPreviewPageDesc() {
        // Fixed description string for the interview page.
        return "面试";
    }

    @Override
    public void statisticsAfterPageShow() {
        // The first argument is false here, where the launch page passes true; the second is
        // empty.
        PreviewShowEvent.sendPreviewShow(false, "", mEnvId);
    }
}
