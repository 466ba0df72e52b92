/*
 * Drives video-chat flows from the server side and checks the NOTIFY_VIDEO_CHAT pushes the client
 * receives through PushDispatcher. Each test gets a fresh SdkServer as SdkSender's transport and a
 * listener that decodes every push into a queue. The tests then make server-side users act through
 * getVideoChats(), using call, actAs and joinInterviewAs, and send host and participant commands
 * as the signed-in guest. Pushes are read strictly in arrival order, so each test consumes the
 * pushes an action causes before its next step. A short poll that returns null checks that a
 * refused action pushed nothing.
 */
package com.bytedance.lark.sdk;

import static com.bytedance.lark.sdk.SdkAccountTest.guestLogin;
import static com.bytedance.lark.sdk.SdkAccountTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.CreateVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.CreateVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.HostManageRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinInterviewGroupMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.ParticipantRole;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceRequest;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceResponse;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksResponse;
import com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatRequest;
import com.ss.android.lark.pb.videoconference.v1.UpdateVideoChatResponse;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A call to this client's user: the NOTIFY_VIDEO_CHAT pushes that move the app's state machine,
 * through PushDispatcher, for the user and device this client gave the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkVideoChatTest {
    private SdkServer server;
    /**
     * Decoded pushes in arrival order. Each test instance gets its own queue, so pushes never
     * carry over between tests.
     */
    private final BlockingQueue<VideoChatInfo> pushes = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        server = new SdkServer();
        SdkSender.setTransport(server);
        PushDispatcher.getInstance().registerListener(Command.NOTIFY_VIDEO_CHAT, (data, requestId, needSign, signed) -> {
            try {
                pushes.add(VideoChatInfo.ADAPTER.decode(data));
            } catch (java.io.IOException e) {
                // Turns the checked IOException into an unchecked error, because the listener
                // lambda cannot throw it.
                throw new AssertionError(e);
            }
        });
    }

    @After
    public void tearDown() {
        PushDispatcher.getInstance().unregisterListener(Command.NOTIFY_VIDEO_CHAT);
        SdkSender.setTransport(null);
    }

    /**
     * Searches the participant list by id. Throwing instead of returning null makes a missing
     * participant fail with its id in the message.
     */
    private static Participant find(VideoChatInfo info, String userId) {
        for (Participant participant : info.participants) {
            if (participant.id.equals(userId)) {
                return participant;
            }
        }
        throw new AssertionError("no participant " + userId);
    }

    @Test
    public void incomingCallRingsThisDeviceAndEndsWhenTheCallerCancels() throws Exception {
        SetDeviceRequest.Builder device = new SetDeviceRequest.Builder();
        device.deviceId = "did-42";
        // The device id set before login must appear as the device_id of this user's participant
        // in the ringing push.
        assertNull(send(Command.SET_DEVICE, device, SetDeviceResponse.ADAPTER).errorResult);
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");

        // A server-side user calls the signed-in guest. The first push must show the callee
        // RINGING and the caller CALLING under the returned call id.
        String callId = server.getVideoChats().call(alice, self.user_id, false);
        VideoChatInfo ringing = pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(ringing);
        assertEquals(callId, ringing.id);
        assertEquals(VideoChatInfo.Type.CALL, ringing.type);
        assertEquals(Participant.Status.RINGING, find(ringing, self.user_id).status);
        assertEquals("did-42", find(ringing, self.user_id).device_id);
        assertEquals(Participant.Status.CALLING, find(ringing, alice).status);

        // actAs makes the server-side caller cancel. The next push carries end reason CANCEL and
        // shows the callee back at IDLE.
        server.getVideoChats().actAs(alice, callId, SdkVideoChats.CANCEL);
        VideoChatInfo ended = pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(ended);
        assertEquals(VideoChatInfo.EndReason.CANCEL, ended.end_reason);
        assertEquals(Participant.Status.IDLE, find(ended, self.user_id).status);
    }

    @Test
    public void aUserWhoTurnedOffCallsIsNotRung() throws Exception {
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");
        UserPrivacySettingsRequest.Builder privacy = new UserPrivacySettingsRequest.Builder();
        privacy.isSearchable = true;
        privacy.isCallable = false;
        // With isCallable off, a later call to this user throws SdkError with ERR_FORBIDDEN
        // straight from call. The 200 ms poll then confirms that no ringing push was sent.
        assertNull(send(Command.NEO_PRIVACY_SETTING, privacy, UserPrivacySettingsResponse.ADAPTER).errorResult);

        try {
            server.getVideoChats().call(alice, self.user_id, false);
            fail("the call went through");
        } catch (SdkServer.SdkError e) {
            assertEquals(SdkServer.ERR_FORBIDDEN, e.status);
        }
        assertNull(pushes.poll(200, TimeUnit.MILLISECONDS));
    }

    /**
     * Each expected push must arrive within five seconds. A missing push fails here instead of
     * surfacing later as a null.
     */
    private VideoChatInfo nextPush() throws InterruptedException {
        VideoChatInfo info = pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(info);
        return info;
    }

    /**
     * This client's user opens a meeting with the given users, who all join; the meeting's id.
     */
    private String meetingWith(String topic, String... userIds) throws Exception {
        // Creating the meeting pushes it once, carrying the topic. Each invited user then accepts
        // in turn, and each accept is followed by one push showing that user ON_THE_CALL.
        CreateVideoChatRequest.Builder create = new CreateVideoChatRequest.Builder();
        create.type = VideoChatInfo.Type.MEET;
        create.participant_ids = Arrays.asList(userIds);
        create.topic = topic;
        SdkSender.SdkResult<CreateVideoChatResponse> created = send(Command.CREATE_VIDEO_CHAT, create, CreateVideoChatResponse.ADAPTER);
        assertNull(created.errorResult);
        String meetingId = created.data.video_chat_info.id;
        assertEquals(topic, nextPush().settings.topic);
        for (String userId : userIds) {
            server.getVideoChats().actAs(userId, meetingId, SdkVideoChats.ACCEPT);
            assertEquals(Participant.Status.ON_THE_CALL, find(nextPush(), userId).status);
        }
        return meetingId;
    }

    /**
     * Fills every field any action might read, so one helper serves all host actions. The identity
     * decoder keeps the reply as raw bytes, because only errorResult is checked.
     */
    private static SdkSender.SdkResult<byte[]> hostManage(HostManageRequest.Action action, String meetingId, String participantId) {
        HostManageRequest.Builder request = new HostManageRequest.Builder();
        request.action = action;
        request.meeting_id = meetingId;
        request.participant_id = participantId;
        request.is_muted = true;
        request.is_locked = true;
        request.mute_on_entry = true;
        request.topic = "Retro";
        return SdkSender.sendSyncRequestForResult(Command.HOST_MANAGE, request, bytes -> bytes);
    }

    @Test
    public void theHostMutesSendsOutRenamesAndHandsOverTheMeeting() throws Exception {
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");
        String bob = server.addUser("Bob Zhao", "+8613900000002", "bob.z@example.com");
        String meetingId = meetingWith("Weekly", alice, bob);

        // Muting one participant changes only that participant's microphone flag.
        assertNull(hostManage(HostManageRequest.Action.MUTE_MICROPHONE, meetingId, alice).errorResult);
        VideoChatInfo muted = nextPush();
        assertTrue(find(muted, alice).settings.is_microphone_muted);
        assertFalse(find(muted, bob).settings.is_microphone_muted);

        // A participant who is sent out stays in the list, at IDLE with offline reason KICK_OUT.
        assertNull(hostManage(HostManageRequest.Action.KICK_OUT_PARTICIPANT, meetingId, bob).errorResult);
        VideoChatInfo kicked = nextPush();
        assertEquals(Participant.Status.IDLE, find(kicked, bob).status);
        assertEquals(Participant.OfflineReason.KICK_OUT, find(kicked, bob).offline_reason);

        // CHANGE_TOPIC needs no participant id. The new topic comes from the request's topic
        // field, set to Retro by hostManage.
        assertNull(hostManage(HostManageRequest.Action.CHANGE_TOPIC, meetingId, null).errorResult);
        assertEquals("Retro", nextPush().settings.topic);

        // After the hand-over this user is no longer host, so the next host action is refused with
        // ERR_FORBIDDEN. The final poll checks that the refusal pushed nothing.
        assertNull(hostManage(HostManageRequest.Action.TRANSFER_HOST, meetingId, alice).errorResult);
        VideoChatInfo handedOver = nextPush();
        assertEquals(alice, handedOver.host_id);
        assertFalse(find(handedOver, self.user_id).is_host);
        assertEquals(SdkServer.ERR_FORBIDDEN,
                hostManage(HostManageRequest.Action.LOCK_MEETING, meetingId, null).errorResult.getErrorCode());
        assertNull(pushes.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void muteOnEntryMutesLaterJoinersAndMuteAllSparesTheHost() throws Exception {
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");
        String bob = server.addUser("Bob Zhao", "+8613900000002", "bob.z@example.com");
        // The meeting is built by hand rather than with meetingWith, so the second invitee can
        // join only after mute on entry is switched on.
        CreateVideoChatRequest.Builder create = new CreateVideoChatRequest.Builder();
        create.type = VideoChatInfo.Type.MEET;
        create.participant_ids = Arrays.asList(alice, bob);
        String meetingId = send(Command.CREATE_VIDEO_CHAT, create, CreateVideoChatResponse.ADAPTER).data.video_chat_info.id;
        // The creation push and the first accept's push are consumed here, so the next push read
        // belongs to the mute-on-entry change.
        nextPush();
        server.getVideoChats().actAs(alice, meetingId, SdkVideoChats.ACCEPT);
        nextPush();

        assertNull(hostManage(HostManageRequest.Action.MUTE_ON_ENTRY, meetingId, null).errorResult);
        assertTrue(nextPush().settings.is_mute_on_entry);
        // The later joiner arrives muted while the earlier one stays unmuted, so the setting
        // affects only joins made after it.
        server.getVideoChats().actAs(bob, meetingId, SdkVideoChats.ACCEPT);
        VideoChatInfo joined = nextPush();
        assertTrue(find(joined, bob).settings.is_microphone_muted);
        assertFalse(find(joined, alice).settings.is_microphone_muted);

        // Mute all mutes the other participants but leaves the host, this user, unmuted.
        assertNull(hostManage(HostManageRequest.Action.MUTE_ALL_MICROPHONE, meetingId, null).errorResult);
        VideoChatInfo all = nextPush();
        assertTrue(find(all, alice).settings.is_microphone_muted);
        assertFalse(find(all, self.user_id).settings.is_microphone_muted);
    }

    private static SdkSender.SdkResult<JoinInterviewGroupMeetingResponse> joinInterview(String interviewId, boolean force) {
        JoinInterviewGroupMeetingRequest.Builder request = new JoinInterviewGroupMeetingRequest.Builder()
                .a(interviewId).a(ParticipantRole.INTERVIEWEE).a(ParticipantType.NEO_GUEST_USER).a(force);
        return send(Command.JOIN_INTERVIEW_GROUP_MEETING, request, JoinInterviewGroupMeetingResponse.ADAPTER);
    }

    /**
     * Rates a meeting as the signed-in user, with a fixed room id. A meeting this user never took
     * part in is answered with ERR_NOT_FOUND.
     */
    private static SdkSender.SdkResult<SubmitFeedbacksResponse> rate(String meetingId, SubmitFeedbacksRequest.Quality quality) {
        SubmitFeedbacksRequest.Builder request = new SubmitFeedbacksRequest.Builder()
                .setMeetingId(meetingId).setRoomId("room").setQuality(quality);
        return send(Command.SUBMIT_FEEDBACKS, request, SubmitFeedbacksResponse.ADAPTER);
    }

    @Test
    public void anInterviewIsOneMeetingJoinedFromACallOnlyWhenForcedAndRatedByItsPeople() throws Exception {
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");
        String bob = server.addUser("Bob Zhao", "+8613900000002", "bob.z@example.com");
        // A server-side interviewer is put in interview iv-7 first, so the guest's later join
        // lands in that existing meeting, with the interviewer as host.
        server.getVideoChats().joinInterviewAs(alice, "iv-7", ParticipantRole.INTERVIEWER);
        String callId = server.getVideoChats().call(bob, self.user_id, false);
        nextPush();
        // The guest accepts the ringing call through UPDATE_VIDEO_CHAT, so it is on a call when it
        // tries to join the interview.
        UpdateVideoChatRequest.Builder accept = new UpdateVideoChatRequest.Builder();
        accept.id = callId;
        accept.action = UpdateVideoChatRequest.Action.ACCEPT;
        assertNull(send(Command.UPDATE_VIDEO_CHAT, accept, UpdateVideoChatResponse.ADAPTER).errorResult);
        nextPush();

        // Without force, joining while on a call is refused with ERR_FORBIDDEN. With force, the
        // call must end with HANG_UP before the interview push shows the guest ON_THE_CALL as
        // interviewee.
        assertEquals(SdkServer.ERR_FORBIDDEN, joinInterview("iv-7", false).errorResult.getErrorCode());
        assertNull(joinInterview("iv-7", true).errorResult);
        assertEquals(VideoChatInfo.EndReason.HANG_UP, nextPush().end_reason);
        VideoChatInfo interview = nextPush();
        assertEquals(VideoChatInfo.MeetingSource.VC_FROM_INTERVIEW, interview.meeting_source);
        assertEquals(alice, interview.host_id);
        assertEquals(ParticipantRole.INTERVIEWER, find(interview, alice).role);
        assertEquals(ParticipantRole.INTERVIEWEE, find(interview, self.user_id).role);
        assertEquals(Participant.Status.ON_THE_CALL, find(interview, self.user_id).status);

        // The rating of the ended call is stored per meeting and user, and getFeedback reads it
        // back. A call between two other users gives ERR_NOT_FOUND for this user.
        assertNull(rate(callId, SubmitFeedbacksRequest.Quality.Good).errorResult);
        assertEquals(SubmitFeedbacksRequest.Quality.Good, server.getVideoChats().getFeedback(callId, self.user_id));
        String carol = server.addUser("Carol Xu", "+8613900000003", "carol.x@example.com");
        String otherCall = server.getVideoChats().call(carol, bob, false);
        assertEquals(SdkServer.ERR_NOT_FOUND, rate(otherCall, SubmitFeedbacksRequest.Quality.Bad).errorResult.getErrorCode());
    }
}
