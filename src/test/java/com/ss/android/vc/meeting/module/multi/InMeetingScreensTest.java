/*
 * Runs the multi-party meeting page against the test server, on a meeting this user hosts with
 * Alice or joins from her, through the base class helpers. Grid tests feed volume reports straight
 * into the meeting's active speaker calculator and read the ViewPager's pages, whose cells are
 * tagged with device ids. Host-control tests go through clickAliceControl, which opens the
 * participants dialog, then Alice's control dialog, and clicks one button. The leave tests end on
 * the server's view of who is still in the meeting.
 */
package com.ss.android.vc.meeting.module.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.meetingdialog.ParticipantListAdapter;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/**
 * The multi-party meeting screen (grid, active speaker), the leave/end dialog, and the participants and
 * host controls, on a meeting this user hosts with Alice on the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InMeetingScreensTest extends MeetingScreenTestBase {

    @Test
    public void gridShowsTheOthersAndMarksTheActiveSpeaker() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();
        assertNotNull(activity.getOnTheCallFragment());
        ViewPager pager = activity.findViewById(R.id.meeting_pager);
        // With two in the meeting, everything fits on one page.
        assertEquals(1, pager.getAdapter().getCount());
        // Two in the meeting: this user's own video floats, the grid holds the other.
        String aliceDevice = serverParticipant(alice).device_id;
        ViewGroup grid = (ViewGroup) pager.getChildAt(0);
        assertEquals(1, grid.getChildCount());
        // Cells are tagged with their device id, so Alice's is found by hers.
        assertNotNull(grid.findViewWithTag(aliceDevice));

        // The engine's volume reports (as the meeting's RTC listener hands them on) say Alice speaks
        // for longer than the calculator's window.
        for (long at = 1000; at <= 2200; at += 600) {
            meeting().getActiveSpeakerCalculator().onAudioVolumeIndication(
                    new RtcAudioVolumeInfo[]{new RtcAudioVolumeInfo(aliceDevice, 200)}, at);
        }
        waitFor("Alice is the active speaker", () -> aliceDevice.equals(meeting().getMeetingSpecificData().getMLastActiveSpeakerDeviceId()));
        // The first page is read again rather than reusing grid, and Alice's cell is found anew.
        ViewGroup regrid = (ViewGroup) pager.getChildAt(0);
        View aliceCell = regrid.findViewWithTag(aliceDevice);
        assertNotNull(aliceCell);
        // The cell's background must come from the active-speaker drawable.
        assertEquals(R.drawable.vc_grid_active_speaker, shadowOf(aliceCell.getBackground()).getCreatedFromResId());
    }

    @Test
    public void sixOnTheCallMakeTwoPagesAndTheSpeakerComesToThePageInView() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();
        String meetingId = meeting().getMeetingId();
        java.util.List<String> more = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Names, numbers and mails end with the meeting id's last three characters, so each
            // run adds its own users; guest 0's number is "+8613920000000" followed by those
            // characters.
            more.add(server.addUser("Guest " + i + " " + meetingId, "+86139" + (20000000 + i) + meetingId.substring(meetingId.length() - 3),
                    "guest" + i + "." + meetingId + "@example.com"));
        }
        // This user invites all four as host.
        com.ss.android.vc.net.request.VcBizSender.inviteVideoChat(more, java.util.Collections.emptyList(), meetingId)
                .start(new com.ss.android.vc.net.request.VcBizSender.VcLogCallback("invite"));
        // Waits until the server has the last guest as a participant before any of them accepts.
        waitFor("the guests are rung", () -> serverParticipant(more.get(3)) != null);
        for (String guest : more) {
            actAs(guest, meetingId, SdkVideoChats.ACCEPT);
        }
        // Six: this user, Alice and the four guests.
        waitFor("six in the meeting here", () -> meeting().getMeetingData().getValidParticipantList().size() == 6);

        ViewPager pager = activity.findViewById(R.id.meeting_pager);
        com.ss.android.vc.meeting.newuiarch.presenter.MeetingPageManager pages = activity.provideViewModel().getMeetingPageManager();
        waitFor("two pages", () -> pager.getAdapter().getCount() == 2);
        // The first page holds four cells and starts with this user's own.
        assertEquals(4, pages.getPage(0).getGrids().size());
        assertTrue(pages.getPage(0).getGrids().get(0).isLocalDevice());

        // The last guest, on the second page, speaks: the page in view takes them.
        String speaker = serverParticipant(more.get(3)).device_id;
        // The last guest's cell starts outside the page in view.
        assertFalse(pages.getPage(0).containsDevice(speaker));
        for (long at = 1000; at <= 2200; at += 600) {
            meeting().getActiveSpeakerCalculator().onAudioVolumeIndication(
                    new RtcAudioVolumeInfo[]{new RtcAudioVolumeInfo(speaker, 200)}, at);
        }
        // The speaker moves onto the first page while it keeps four cells, so one cell that was
        // there before has left it.
        waitFor("the speaker is on the page in view", () -> pages.getPage(0).containsDevice(speaker));
        assertEquals(4, pages.getPage(0).getGrids().size());
        assertNotNull(pager.findViewWithTag(speaker));
    }

    @Test
    public void hostControlsSendTheirActionsToTheServer() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();

        // Each control round trip is confirmed on the server's participant record.
        clickAliceControl(activity, R.id.participant_mute_microphone);
        waitFor("Alice's mic muted", () -> Boolean.TRUE.equals(serverParticipant(alice).settings.is_microphone_muted));

        clickAliceControl(activity, R.id.participant_mute_camera);
        waitFor("Alice's camera off", () -> Boolean.TRUE.equals(serverParticipant(alice).settings.is_camera_muted));

        clickAliceControl(activity, R.id.participant_host_one);
        waitFor("Alice is host", () -> Boolean.TRUE.equals(serverParticipant(alice).is_host));
        // Making Alice host takes the host role from this user.
        assertFalse(Boolean.TRUE.equals(serverParticipant(self).is_host));
    }

    @Test
    public void hostRemovesAParticipant() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();

        clickAliceControl(activity, R.id.participant_remove_one);

        // Alice may be gone from the server, or still listed with another status.
        waitFor("Alice is out", () -> serverParticipant(alice) == null
                || serverParticipant(alice).status != Participant.Status.ON_THE_CALL);
        // Only this user is left in the list here.
        waitFor("the list here drops her", () -> meeting().getMeetingData().getValidParticipantList().size() == 1);
    }

    @Test
    public void hostLeavesOrEndsThroughTheHangupDialog() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();
        assertEquals("Planning", ((TextView) activity.findViewById(R.id.meeting_topic)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.meeting_participant_count)).getText().toString());
        // As host, the hangup opens a dialog offering end-for-all and leave; idling the looper
        // shows it.
        activity.findViewById(R.id.meeting_hangup).performClick();
        ShadowLooper.idleMainLooper();
        Dialog hangup = ShadowDialog.getLatestDialog();
        assertTrue(hangup.isShowing());
        assertEquals(activity.getString(R.string.VC_M_EndMeetingForAll), ((TextView) hangup.findViewById(R.id.end_meeting)).getText().toString());
        assertEquals(activity.getString(R.string.VC_M_LeaveMeeting), ((TextView) hangup.findViewById(R.id.leave_meeting)).getText().toString());

        hangup.findViewById(R.id.end_meeting).performClick();

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        // Ending for all removes the meeting from the server, and Alice with it.
        waitFor("the meeting ended for all", () -> serverInfo() == null);
        waitFor("Alice is out too", () -> serverParticipant(alice) == null);
    }

    @Test
    public void hostLeavesThroughTheHangupDialogAndTheMeetingGoesOn() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();
        activity.findViewById(R.id.meeting_hangup).performClick();
        ShadowLooper.idleMainLooper();

        ShadowDialog.getLatestDialog().findViewById(R.id.leave_meeting).performClick();

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server let this user go", () -> serverParticipant(self) == null);
        // The host leaving does not end the meeting; Alice is still in it.
        assertEquals(LarkUserStatus.USER_IN_MEETING, statusOf(aliceName));
    }

    @Test
    public void participantLeavesAtOnceWhileTheMeetingGoesOn() throws Exception {
        ByteRTCMeetingActivity activity = joinAlicesMeeting();

        // As a participant, the hangup leaves at once, with no dialog to answer.
        activity.findViewById(R.id.meeting_hangup).performClick();

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server let this user go", () -> serverParticipant(self) == null);
        assertEquals(LarkUserStatus.USER_IN_MEETING, statusOf(aliceName));
    }

    /**
     * Opens the participants dialog, finds Alice's row, opens her control dialog and clicks the
     * given button in it, then dismisses the participants dialog.
     */
    private void clickAliceControl(ByteRTCMeetingActivity activity, int button) {
        activity.findViewById(R.id.meeting_participants).performClick();
        ShadowLooper.idleMainLooper();
        Dialog manage = ShadowDialog.getLatestDialog();
        ListView list = manage.findViewById(R.id.participant_list);
        ParticipantListAdapter adapter = (ParticipantListAdapter) list.getAdapter();
        // Stays at -1 until Alice is found; with more than one match, the last row wins.
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            ParticipantListAdapter.ParticipantItem item = adapter.getItem(i);
            if (item.participant != null && alice.equals(item.participant.getId())) {
                row = i;
            }
        }
        assertTrue("Alice is listed", row >= 0);
        // Builds Alice's row straight from the adapter with no view to reuse and clicks its item
        // view; the control dialog read next is the one this opens.
        adapter.getView(row, null, list).findViewById(R.id.participant_list_item).performClick();
        ShadowLooper.idleMainLooper();
        Dialog control = ShadowDialog.getLatestDialog();
        control.findViewById(button).performClick();
        // Dismissing the list lets the next call open a new participants dialog as the latest one.
        manage.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
