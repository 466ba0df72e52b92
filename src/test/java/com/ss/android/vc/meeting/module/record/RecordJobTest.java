/*
 * Drives the recording flow of a meeting screen under Robolectric against the test base's
 * in-process server, checking the server's record state, the meeting's own record control and
 * data, and the views. Each test first sets up the call through the base, either as host with
 * Alice or by joining Alice's meeting, then taps the record item that recordItem reaches by
 * opening the more panel. Alice's server-side actions go through recordAs. Asynchronous effects
 * are awaited with a labelled waitFor, while the lapse test drives time by advancing the main
 * looper's clock.
 */
package com.ss.android.vc.meeting.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.lark.sdk.SdkServer;
import com.ss.android.lark.pb.videoconference.v1.RecordMeetingRequest;
import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;
import com.ss.android.vc.meeting.module.setting.SettingMoreViewControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Recording from the meeting's "more" settings: the host starts and stops it, answers a
 * participant who asks, and a participant asks the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecordJobTest extends MeetingScreenTestBase {

    @Test
    public void hostStartsAndStopsRecording() {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();

        // As host, a first tap on the record item starts recording with no prompt; the three waits
        // then check the server, the page's record mark and the meeting data.
        recordItem(fragment).performClick();
        waitFor("the server records", () -> server.getVideoChats().isRecording(meetingId));
        waitFor("the record mark shows", () -> fragment.getView().findViewById(R.id.record_area).getVisibility() == View.VISIBLE);
        waitFor("the meeting's info says so", () -> meeting().getMeetingData().isRecording());

        recordItem(fragment).performClick();
        // A second tap while recording does not stop at once: the latest dialog is taken as the
        // confirmation, and its right button is what stops recording.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor("the server stops", () -> !server.getVideoChats().isRecording(meetingId));
        waitFor("the record mark hides", () -> fragment.getView().findViewById(R.id.record_area).getVisibility() == View.GONE);
        // Once the server has stopped and the mark is gone, the local record control must also
        // report not recording.
        assertFalse(meeting().getRecordControl().isRecording());
    }

    @Test
    public void hostDeclinesThenApprovesWhenAliceAsks() {
        hostMeetingWithAlice();
        String meetingId = meeting().getMeetingId();

        // A null previous dialog lets any showing dialog count as the first ask; its left button
        // declines.
        Dialog ask = aliceAsks(meetingId, null);
        ask.findViewById(R.id.lkui_dialog_btn_left).performClick();
        // The server shows a decline as the requester being cleared, and recording stays off.
        waitFor("the server hears the decline", () -> server.getVideoChats().recordRequesterOf(meetingId) == null);
        assertFalse(server.getVideoChats().isRecording(meetingId));

        // The first dialog is passed so that it cannot satisfy the wait again; only a new ask
        // dialog is returned.
        Dialog again = aliceAsks(meetingId, ask);
        again.findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor("the server records", () -> server.getVideoChats().isRecording(meetingId));
        // Approving with the right button starts recording on the server and locally, and the
        // requester is cleared after that.
        waitFor("recording here", () -> meeting().getRecordControl().isRecording());
        assertEquals(null, server.getVideoChats().recordRequesterOf(meetingId));
    }

    @Test
    public void participantAsksTheHostAndHearsTheDecline() throws Exception {
        InMeetingFragment fragment = joinAlicesMeeting().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();

        // As a participant, the same record item asks the host instead of recording: the server
        // lists this user as the requester and the local control turns to requesting.
        recordItem(fragment).performClick();
        waitFor("the host is asked", () -> self.equals(server.getVideoChats().recordRequesterOf(meetingId)));
        assertTrue(meeting().getRecordControl().isRequesting());

        // Alice, as host, refuses this user's request through the server; recordAs can throw,
        // hence the method's throws clause.
        server.getVideoChats().recordAs(alice, meetingId, RecordMeetingRequest.Action.HOST_REFUSE, self);
        waitFor("the answer is heard", () -> !meeting().getRecordControl().isRequesting());
        assertFalse(meeting().getRecordControl().isRecording());
        assertFalse(server.getVideoChats().isRecording(meetingId));
    }

    @Test
    public void unansweredAskLapsesAfterThirtySeconds() throws Exception {
        InMeetingFragment fragment = joinAlicesMeeting().getOnTheCallFragment();
        recordItem(fragment).performClick();
        TextView status = ((SettingMoreViewControl) fragment.getSettingPresent()).mSettingMoreDialog.getDecorView()
                .findViewById(R.id.record_status_text);
        assertTrue(meeting().getRecordControl().isRequesting());
        // While the ask is pending, the status text in the more panel is dimmed to alpha 0.3.
        assertEquals(0.3f, status.getAlpha(), 0.001f);

        // Moving the main looper's clock 30 seconds ahead, with no answer from the server, must
        // end the ask, bring back the ask-host text and restore alpha 1.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(meeting().getRecordControl().isRequesting());
        assertEquals(app.getString(R.string.View_M_AskHostToRecordMeeting), status.getText().toString());
        assertEquals(1f, status.getAlpha(), 0.001f);
    }

    /** Opens the "more" settings of the meeting page and gives its record item. */
    private static View recordItem(InMeetingFragment fragment) {
        // The more button is clicked on every call, and idling the main looper runs the posted
        // work so the panel's dialog exists before its record item is looked up.
        fragment.getView().findViewById(R.id.meeting_more).performClick();
        ShadowLooper.idleMainLooper();
        return ((SettingMoreViewControl) fragment.getSettingPresent()).mSettingMoreDialog.getDecorView()
                .findViewById(R.id.setting_more_record);
    }

    /**
     * Has Alice send a start request through the server and returns the ask dialog that then shows
     * here; SdkError becomes an AssertionError so callers need no throws clause and the failure
     * keeps its cause.
     */
    private Dialog aliceAsks(String meetingId, Dialog before) {
        try {
            server.getVideoChats().recordAs(alice, meetingId, RecordMeetingRequest.Action.PARTICIPANT_REQUEST_START, null);
        } catch (SdkServer.SdkError e) {
            throw new AssertionError(e);
        }
        // The wait needs a latest dialog that is showing and is not the one passed in.
        waitFor("the host is asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
