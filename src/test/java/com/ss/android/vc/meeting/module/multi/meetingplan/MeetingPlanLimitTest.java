/*
 * Checks how the way a meeting ends decides the screens that follow. A meeting the server ends for
 * the plan's time limit shows the upgrade offer, and cancelling the offer leads to feedback for
 * the same meeting. A meeting ended by an end event sent into its state machine shows no offer.
 * Both tests create a meeting through the base class and poll until the service is idle.
 */
package com.ss.android.vc.meeting.module.multi.meetingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bytedance.lark.sdk.SdkServer;
import com.ss.android.vc.R;
import com.norriren.component.ui.dialog.LKUIGlobalDialogActivity;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.feedback.FeedbackDialog;
import com.ss.android.vc.meeting.module.feedback.FeedbackDialogActivity;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The plan's time limit: a meeting the server ends for it offers its host the upgrade. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingPlanLimitTest extends MeetingScreenTestBase {

    @Test
    public void meetingEndedByTheTimeLimitOffersTheUpgradeThenFeedback() throws SdkServer.SdkError {
        createMeeting("Trial");
        String meetingId = meeting().getMeetingId();

        // The server ends the meeting because its time limit has been reached.
        server.getVideoChats().reachTimeLimit(meetingId);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        // The offer is started as a global dialog activity; building that activity from its intent
        // is what shows the dialog.
        Intent upgrade = nextStarted(LKUIGlobalDialogActivity.class);
        assertTrue(MeetingUpgradePlanDialog.isShown());

        // Cancel closes the offer and hands the same meeting to the feedback.
        Robolectric.buildActivity(LKUIGlobalDialogActivity.class, upgrade).setup();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The left button of the offer dialog is the cancel.
        offer.findViewById(R.id.lkui_dialog_btn_left).performClick();
        waitFor("the offer closes", () -> !MeetingUpgradePlanDialog.isShown());
        Intent feedback = nextStarted(FeedbackDialogActivity.class);
        // The feedback intent carries the serialized VideoChat, and its id must be the ended
        // meeting's.
        assertEquals(meetingId, ((VideoChat) feedback.getSerializableExtra(FeedbackDialog.VIDEO_CHAT_INFO)).getId());
    }

    @Test
    public void meetingEndedByTheHostOffersNoUpgrade() {
        createMeeting("Plain");
        // Sends the end event straight into the meeting's state machine, not through the
        // time-limit path on the server.
        send(meeting(), SmEvents.EVENT_END_MEETING);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        assertFalse(MeetingUpgradePlanDialog.isShown());
    }
}
