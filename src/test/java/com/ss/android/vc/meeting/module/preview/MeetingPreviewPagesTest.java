/*
 * Wraps the SDK transport so every command the app sends is recorded in order, then passes each
 * packet on to the transport that was there before. The After hook restores that transport. Each
 * test opens a preview page through a static entry point from a plain host activity, acts on the
 * page, and checks both sides. On the client side it checks whether the page finishes or stays and
 * which toasts appear. On the server side it checks what the server holds for the meeting and this
 * participant. The recorded commands show whether a request went out or a client-side check
 * stopped it first.
 */
package com.ss.android.vc.meeting.module.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.HostManageRequest;
import com.ss.android.lark.pb.videoconference.v1.LogoutRequest;
import com.ss.android.lark.pb.videoconference.v1.LogoutResponse;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.ParticipantRole;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.sdk.SdkTransport;
import com.ss.android.lark.utils.UtilsDependency;
import com.ss.android.vc.R;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.preview.calender.MeetingPreviewCalendarActivity;
import com.ss.android.vc.meeting.module.preview.interview.MeetingPreviewInterviewActivity;
import com.ss.android.vc.meeting.module.preview.launch.MeetingPreviewLaunchActivity;
import com.ss.android.vc.meeting.module.preview.meetingnumber.MeetingPreviewMeetingNumberActivity;
import com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The preview pages from their entry points to the server stand-in: create a meeting, join by
 * number, from a chat card, from a calendar event, and an interview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingPreviewPagesTest extends MeetingScreenTestBase {
    /**
     * The environment string passed to every entry point.
     */
    private static final String ENV = "env-preview";

    /** the commands the app sent, in order */
    private final List<Command> sent = new CopyOnWriteArrayList<>();
    /**
     * The transport in place before each test; every recorded packet is passed on to it, and it is
     * put back afterwards.
     */
    private SdkTransport serverTransport;
    private Activity host;

    @Before
    public void recordCommandsAndOpenHost() {
        serverTransport = SdkSender.getTransport();
        // Decodes each outgoing packet only to read its command, then passes the original bytes on
        // unchanged; a packet that fails to decode fails the test.
        SdkSender.setTransport(packet -> {
            try {
                sent.add(Packet.ADAPTER.decode(packet).cmd);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return serverTransport.invoke(packet);
        });
        // The app's start hands the utilities their context (UtilsDependencyInitor).
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
        // A plain activity that serves as the context the entry points launch from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreTransport() {
        SdkSender.setTransport(serverTransport);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void launchCreatesTheMeetingWithTheTypedTopicAndButtons() {
        VideoChatService.inst().launchVideoMeeting(host, "chat-launch", MeetingSpaceMetadata.IDType.GROUP_ID, null, "chat", ENV);
        MeetingPreviewLaunchActivity page = open(MeetingPreviewLaunchActivity.class).get();
        // the toggles' words stand apart, each under its icon
        int[] toggles = {R.id.vc_preview_mic_btn, R.id.vc_preview_camera_btn, R.id.vc_preview_speaker_btn};
        // Checks each pair of neighbours, mic then camera and camera then speaker. The label is
        // the second child of each toggle's parent. A label's right edge plus 8dp must not pass
        // the next label's left edge. For example, at density 2 a label at x=100 that is 80 wide
        // needs the next label at x 196 or more.
        for (int i = 1; i < toggles.length; i++) {
            View word = ((ViewGroup) page.findViewById(toggles[i - 1]).getParent()).getChildAt(1);
            View next = ((ViewGroup) page.findViewById(toggles[i]).getParent()).getChildAt(1);
            int[] at = new int[2], nextAt = new int[2];
            word.getLocationInWindow(at);
            next.getLocationInWindow(nextAt);
            assertTrue(at[0] + "+" + word.getWidth() + " " + nextAt[0], at[0] + word.getWidth() + 8 * page.getResources().getDisplayMetrics().density <= nextAt[0]);
        }
        EditText topic = page.findViewById(R.id.vc_preview_topic_et);
        topic.requestFocus();
        topic.setText("Quarterly review");
        // Turns the mic off before joining; the server later shows the microphone muted.
        page.findViewById(R.id.vc_preview_mic_btn).performClick();
        assertEquals(page.getString(R.string.VC_M_JoinButton), ((TextView) page.findViewById(R.id.vc_preview_join_btn)).getText().toString());

        page.findViewById(R.id.vc_preview_join_btn).performClick();

        waitFor("the page closes", page::isFinishing);
        waitFor("the meeting is on", () -> VideoChatService.inst().isOnTheCall());
        // The server's record of the meeting the page created.
        VideoChatInfo info = serverInfo();
        assertEquals("Quarterly review", info.settings.topic);
        assertEquals("chat-launch", info.group_id);
        assertEquals(VideoChatInfo.Type.MEET, info.type);
        assertTrue(serverParticipant(self).settings.is_microphone_muted);
        assertFalse(serverParticipant(self).settings.is_camera_muted);
    }

    @Test
    public void launchRefusedByTheServerKeepsThePageWithAToast() {
        VideoChatService.inst().launchVideoMeeting(host, "chat-refused", MeetingSpaceMetadata.IDType.GROUP_ID, null, "chat", ENV);
        MeetingPreviewLaunchActivity page = open(MeetingPreviewLaunchActivity.class).get();
        // The session ends on the server: it refuses the creation.
        SdkSender.sendSyncRequestForResult(Command.LOGOUT, new LogoutRequest.Builder(), LogoutResponse.ADAPTER::decode);

        page.findViewById(R.id.vc_preview_join_btn).performClick();

        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.View_M_FailedToJoinMeeting), toastText());
        waitFor("no meeting", () -> !VideoChatService.inst().isOngoing());
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.vc_preview_join_btn).isEnabled());
        // The create request did go out, so the refusal came from the server and not from a
        // client-side check.
        assertTrue(sent.contains(Command.CREATE_VIDEO_CHAT));
    }

    @Test
    public void joinByNumberRefusesNonDigitsAndUnknownNumbersThenJoins() throws Exception {
        String meetingId = server.getVideoChats().meetAs(alice, "Standup");
        String number = server.getVideoChats().meetingNumberOf(meetingId);
        MeetingPreviewBaseActivity.showMeetingNumberPreviewPage(host, "", ENV);
        MeetingPreviewMeetingNumberActivity page = open(MeetingPreviewMeetingNumberActivity.class).get();
        EditText numberField = page.findViewById(R.id.vc_preview_meeting_number_et);

        // Not digits: the page says so and sends nothing.
        numberField.setText("12ab");
        page.findViewById(R.id.vc_preview_join_btn).performClick();
        assertEquals(page.getString(R.string.View_M_InvalidMeetingId), toastText());
        assertFalse(sent.contains(Command.JOIN_MEETING));
        // Clears the toast so the next wait can only be met by a new toast.
        ShadowToast.reset();

        // A number no meeting has: the server answers 220301 and the page stays.
        numberField.setText("999000111");
        page.findViewById(R.id.vc_preview_join_btn).performClick();
        waitFor("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(page.getString(R.string.View_M_InvalidMeetingId), toastText());
        assertTrue(sent.contains(Command.JOIN_MEETING));
        // The join button is disabled while the request runs and becomes enabled again once the
        // answer has been handled.
        waitFor("the page ready again", () -> page.findViewById(R.id.vc_preview_join_btn).isEnabled());
        assertFalse(page.isFinishing());
        assertFalse(VideoChatService.inst().isOngoing());

        // The number as people read it out, in groups of three.
        numberField.setText(number.substring(0, 3) + " " + number.substring(3));
        page.findViewById(R.id.vc_preview_join_btn).performClick();

        waitFor("the page closes", page::isFinishing);
        waitFor("in the meeting", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(meetingId, meeting().getVideoChat().getId());
    }

    @Test
    public void chatCardJoinGoesIntoTheMeeting() throws Exception {
        String meetingId = server.getVideoChats().meetAs(alice, "Card meeting");
        MeetingPreviewBaseActivity.showJoinPreviewPage(host, "Card meeting", meetingId, "msg-1", 0, false, ENV);
        MeetingPreviewNormalJoinActivity page = open(MeetingPreviewNormalJoinActivity.class).get();
        // Turns the camera off before joining; the server later shows the camera muted.
        page.findViewById(R.id.vc_preview_camera_btn).performClick();

        page.findViewById(R.id.vc_preview_join_btn).performClick();

        waitFor("the page closes", page::isFinishing);
        waitFor("in the meeting", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(meetingId, meeting().getVideoChat().getId());
        assertTrue(sent.contains(Command.PREVIEW_JOIN_VIDEO_CHAT));
        assertEquals(Participant.Status.ON_THE_CALL, serverParticipant(self).status);
        assertTrue(serverParticipant(self).settings.is_camera_muted);
    }

    @Test
    public void calendarPageShowsTheTopicAndLeavesTheOtherCallOnConfirm() throws Exception {
        // The nanoTime suffix gives each run its own calendar id on the shared server.
        String uniqueId = "cal-" + System.nanoTime();
        String calendarMeeting = server.getVideoChats().joinCalendarAs(alice, uniqueId);
        HostManageRequest.Builder changeTopic = new HostManageRequest.Builder();
        changeTopic.action = HostManageRequest.Action.CHANGE_TOPIC;
        changeTopic.meeting_id = calendarMeeting;
        changeTopic.topic = "Design sync";
        // The host changes the topic on the server, so the page title must come from the server
        // and not from the title string passed to the page.
        server.getVideoChats().hostManageAs(alice, changeTopic.build());
        // Makes a fresh caller each run; the nanoTime remainder keeps the phone number's tail to
        // at most eight digits.
        String bob = server.addUser("Bob Preview " + System.nanoTime(), "+86139" + (System.nanoTime() % 100000000L),
                "bob." + System.nanoTime() + "@example.com");
        // An incoming call rings, so joining the calendar meeting runs into the busy state.
        server.getVideoChats().call(bob, self, false);
        waitFor("ringing", () -> VideoChatService.inst().isRinging());

        MeetingPreviewBaseActivity.showCalendarJoinPreviewPage(host, "Calendar event", uniqueId, 1, ENV);
        MeetingPreviewCalendarActivity page = open(MeetingPreviewCalendarActivity.class).get();
        TextView title = page.findViewById(R.id.vc_preview_title);
        waitFor("the topic of the meeting", () -> "Design sync".equals(title.getText().toString()));

        page.findViewById(R.id.vc_preview_join_btn).performClick();
        // The busy dialog appears and the page stays open until it is confirmed.
        waitFor("the busy dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(page.isFinishing());
        AlertDialog busy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming leaves the ringing call and goes on into the calendar meeting.
        busy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the page closes", page::isFinishing);
        waitFor("in the calendar meeting", () -> meeting() != null && meeting().getVideoChat() != null
                && calendarMeeting.equals(meeting().getVideoChat().getId()) && VideoChatService.inst().isOnTheCall());
        assertEquals(calendarMeeting, serverInfo().id);
    }

    @Test
    public void interviewJoinCarriesTheInterviewerRole() {
        String interviewId = "iv-" + System.nanoTime();
        MeetingPreviewBaseActivity.showInterviewJoinPreviewPage(host, interviewId, "interviewer", ENV);
        MeetingPreviewInterviewActivity page = open(MeetingPreviewInterviewActivity.class).get();

        page.findViewById(R.id.vc_preview_join_btn).performClick();

        waitFor("the page closes", page::isFinishing);
        waitFor("in the interview", () -> VideoChatService.inst().isOnTheCall());
        // The role string passed to the entry point must reach the server as the interviewer role.
        assertEquals(ParticipantRole.INTERVIEWER, serverParticipant(self).role);
    }

    /**
     * Reads the text view with id text inside the latest toast's view, or returns null when no
     * toast has been shown.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }
}
