/*
 * Drives whole call and meeting flows from this device against a server that also acts as the
 * other user. setUp initializes storage and the SDK, signs in as a guest through a synchronous
 * request, saves that account, starts the video chat module with its push listeners, and adds a
 * fresh peer user. Each test starts a call or meeting through VideoChatService or
 * VideoChatManager, moves the peer through server.getVideoChats(), sends state machine events with
 * send, and polls with waitFor until local and server state agree. tearDown sends a leave to every
 * meeting still tracked and waits until nothing is ongoing, so no test inherits another's call.
 */
package com.ss.android.vc.meeting.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.ss.android.vc.meeting.module.MeetingScreenTestBase.send;
import static com.ss.android.vc.meeting.module.MeetingScreenTestBase.serverInfo;
import static com.ss.android.vc.meeting.module.MeetingScreenTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.lark.sdk.Sdk;
import com.bytedance.lark.sdk.SdkServer;
import com.bytedance.lark.sdk.SdkVideoChats;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.provider.VideoChatModuleProvider;
import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings;
import com.ss.android.lark.pb.videoconference.v1.PreviewJoinVideoChatRequest;
import com.ss.android.vc.dependency.MultiVideoChatCallback;
import com.ss.android.vc.meeting.framework.statemachine.VideoChatTimeoutMechanism;
import com.ss.android.vc.net.request.VcBizTask;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingRequest;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.sdk.SdkTransport;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.preview.launch.MeetingPreviewLaunchActivity;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorCode;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.VideoChatManager;
import com.ss.android.vc.service.impl.RegisterClientInfoCache;
import com.ss.android.vc.service.impl.VideoChatService;
import com.ss.android.vc.entity.VideoChatLaunchParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The meeting jobs from the app's side (VideoChatService, the launch and join requests the preview
 * pages send, the server's pushes) against the server stand-in, which also plays the other party.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingJobsTest {
    /**
     * Static, so it keeps counting across every test in the class; each setUp takes the next value
     * to build a peer name, phone and email that no earlier test used, which statusOf needs
     * because it requires exactly one search hit.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Application app;
    private SdkServer server;
    /**
     * User id the server gave this device's guest login; serverStatusOfSelf looks for it among a
     * call's participants.
     */
    private String self;
    private String alice;
    /**
     * Kept beside the id because statusOf searches by name, not by id.
     */
    private String aliceName;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As the app's start: the SDK answers (ImSdkInit), the device is registered, a user signs in
        // (a guest here), the video chat module starts (InitVideoChatTask) and hears pushes.
        SpInit.init(app, () -> "", new SpConfig(1));
        Sdk.notifyEndInitSdk();
        server = Sdk.getServer();
        DeviceModuleProvider.getDeviceModule().getDeviceService().setDeviceId("did-jobs");
        GuestLoginResponse login = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(),
                GuestLoginResponse.ADAPTER::decode).data;
        self = login.user_id;
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserId(self);
        loginInfo.setSession(login.session_key);
        AccountManager.getInstance().saveLoginInfo(loginInfo);
        VideoChatModuleProvider.getVideoChatService().initInMainProcess(app);
        // Flows that start on the server's side, such as an incoming call or the calendar join,
        // reach this device through these pushes; tearDown unregisters the listeners for three
        // push commands afterwards.
        VideoChatService.inst().registerPush();
        aliceName = "Alice Jobs " + SEQ.incrementAndGet();
        alice = server.addUser(aliceName, "+86139" + (10000000 + SEQ.get()), "alice" + SEQ.get() + "@example.com");
        // Empties the queue of started screens, so assertStarted only sees a screen that this
        // test's own steps started.
        drainStartedActivities();
    }

    @After
    public void tearDown() {
        // A meeting an assertion failed in the middle of is left here too, so no call carries over
        // into the next test.
        for (Meeting meeting : MeetingManager.getInstance().getAllMeetings()) {
            send(meeting, SmEvents.EVENT_LEAVE);
        }
        // The leaves must be handled before the push listeners below are removed.
        waitFor("all meetings over", () -> !VideoChatService.inst().isOngoing());
        PushDispatcher.getInstance().unregisterListener(Command.NOTIFY_VIDEO_CHAT);
        PushDispatcher.getInstance().unregisterListener(Command.PUSH_VIDEO_CHAT_COMBINED_INFO);
        PushDispatcher.getInstance().unregisterListener(Command.NOTIFY_VIDEO_CHAT_EXTRA);
        SdkSender.setTransport(null);
    }

    // ---- jobs ----

    @Test
    public void videoCallIsAnsweredThenHungUp() {
        // The last argument picks the kind of call: false gives a video call here (isVoiceCall is
        // false below), and true in voiceCallIsCancelledByTheCaller gives a voice call.
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);

        waitFor("calling", () -> VideoChatService.inst().isCalling());
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        // The meeting id is filled in only once the server has answered the create, and actAs
        // below needs it, so it is awaited rather than read at once.
        waitFor("server knows the call", () -> meeting.getMeetingId() != null && !meeting.getMeetingId().isEmpty());
        assertFalse(meeting.isVoiceCall());
        // While the call rings, a search reports the callee as busy.
        assertEquals(LarkUserStatus.USER_BUSY, statusOf(aliceName));
        assertStarted(ByteRTCVideoChatActivity.class);

        // The peer accepts on the server; nothing is sent from this side, so the change must reach
        // this device from the server before isOnTheCall holds.
        actAs(alice, meeting.getMeetingId(), SdkVideoChats.ACCEPT);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(Participant.Status.ON_THE_CALL, serverStatusOfSelf());
        assertEquals(LarkUserStatus.USER_IN_MEETING, statusOf(aliceName));

        // One leave from the caller ends the two-person call for both: the server drops its record
        // and the peer's status returns to idle.
        send(meeting, SmEvents.EVENT_LEAVE);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        assertNull(VideoChatService.inst().getOnGoingMeeting());
        // serverStatusOfSelf gives null once the server has no call for this user.
        waitFor("the server ended the call", () -> serverStatusOfSelf() == null);
        assertEquals(LarkUserStatus.USER_IDLE, statusOf(aliceName));
    }

    @Test
    public void voiceCallIsCancelledByTheCaller() {
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, true);

        waitFor("calling", () -> VideoChatService.inst().isCalling());
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        assertTrue(meeting.isVoiceCall());
        // Checks the voice flag on the server's own record, not just on the local meeting.
        waitFor("server knows the call", () -> serverInfo() != null);
        assertEquals(Boolean.TRUE, serverInfo().is_voice_call);

        // Leaving while still calling cancels the call, which shows as the peer's status going
        // back to idle.
        send(meeting, SmEvents.EVENT_LEAVE);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the callee stops ringing", () -> statusOf(aliceName) == LarkUserStatus.USER_IDLE);
        assertNull(serverInfo());
    }

    @Test
    public void incomingCallRingsAndIsAccepted() throws Exception {
        // The peer calls this user; the id the server returns must be the id the ringing meeting
        // takes.
        String id = server.getVideoChats().call(alice, self, false);

        waitFor("ringing", () -> VideoChatService.inst().isRinging());
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        assertEquals(id, meeting.getMeetingId());
        assertStarted(ByteRTCVideoChatActivity.class);

        // Accept goes to the ringing meeting's state machine, as the answer button would send it.
        send(meeting, SmEvents.EVENT_ACCEPT);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(Participant.Status.ON_THE_CALL, serverStatusOfSelf());
        assertEquals(LarkUserStatus.USER_IN_MEETING, statusOf(aliceName));
    }

    @Test
    public void incomingCallIsDeclined() throws Exception {
        server.getVideoChats().call(alice, self, true);
        waitFor("ringing", () -> VideoChatService.inst().isRinging());

        // A leave while ringing declines the call; the server then drops it and the caller is idle
        // again.
        send(VideoChatService.inst().getOnGoingMeeting(), SmEvents.EVENT_LEAVE);

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the caller hears the refusal", () -> statusOf(aliceName) == LarkUserStatus.USER_IDLE);
        assertNull(serverInfo());
    }

    @Test
    public void meetingIsCreatedThenEndedForAll() throws Exception {
        // A created activity is enough, because the preview page's intent is read back from this
        // activity's started-activity queue below.
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        VideoChatService.inst().launchVideoMeeting(home, "group-1", null, "Weekly", "tab", "stat-1");
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(MeetingPreviewLaunchActivity.class.getName(), preview.getComponent().getClassName());

        // What the launch page sends on "start meeting".
        VideoChatLaunchParams params = new VideoChatLaunchParams();
        // The type is given by its number; groupId and topic repeat the values launchVideoMeeting
        // was given.
        params.type = VideoChat.Type.MEET.getNumber();
        params.groupId = "group-1";
        params.topic = "Weekly";
        params.isAudioOn = true;
        VideoChatManager.getInstance().creatingMeeting(params);

        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        assertEquals(VideoChat.Type.MEET, meeting.getType());
        assertStarted(ByteRTCMeetingActivity.class);
        VideoChatInfo info = serverInfo();
        assertEquals(VideoChatInfo.Type.MEET, info.type);
        // The creating user is recorded as host on the server's record.
        assertEquals(self, info.host_id);

        // The host ends the meeting for all: its number then leads nowhere.
        String number = info.meet_number;
        send(meeting, SmEvents.EVENT_END_MEETING);

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server ended it", () -> serverInfo() == null);
        // The number was captured before the end; joining it afterwards still gets a reply rather
        // than an error, and that reply's type is MEETING_ENDED.
        assertEquals(JoinMeetingResponse.Type.MEETING_ENDED, ((JoinMeetingResponse) joinByNumber(number, null)).type);
    }

    @Test
    public void guestJoinsByNumberAndUnknownNumberFails() throws Exception {
        // The peer hosts a meeting, so a real number exists for the second join.
        String meetingId = server.getVideoChats().meetAs(alice, "Standup");

        // No meeting has this number: the reply comes as a VcErrorResult with VCNotExist, and
        // nothing starts on this device.
        Object unknown = joinByNumber("999000", "Guest");
        assertTrue(unknown instanceof VcErrorResult);
        assertEquals(VcErrorCode.VCNotExist, ((VcErrorResult) unknown).getErrorCode());
        assertFalse(VideoChatService.inst().isOngoing());

        // Joining by the real number under the nickname "Guest" succeeds, but the reply alone
        // moves no local state; the next call does.
        JoinMeetingResponse response = (JoinMeetingResponse) joinByNumber(server.getVideoChats().meetingNumberOf(meetingId), "Guest");
        assertEquals(JoinMeetingResponse.Type.SUCCESS, response.type);
        // As the join page does with the answer.
        VideoChatManager.getInstance().sendVideoChatToStateMachine(ModelParserVideoChat.parseVideoChatFromPb(response.video_chat_info));

        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(meetingId, VideoChatService.inst().getOnGoingMeeting().getMeetingId());
        assertEquals(Participant.Status.ON_THE_CALL, serverStatusOfSelf());
    }

    @Test
    public void stateIsRecoveredAfterRestart() throws Exception {
        // Before the restart this device joined a meeting; the new process knows nothing of it.
        String meetingId = server.getVideoChats().meetAs(alice, "Review");
        // A raw join sent through SdkSender, bypassing the join page; the server's push still
        // brings the meeting in, as the wait below shows.
        JoinMeetingRequest.Builder join = new JoinMeetingRequest.Builder();
        join.meeting_number = server.getVideoChats().meetingNumberOf(meetingId);
        JoinMeetingResponse joined = SdkSender.sendSyncRequestForResult(Command.JOIN_MEETING, join,
                JoinMeetingResponse.ADAPTER::decode).data;
        assertEquals(JoinMeetingResponse.Type.SUCCESS, joined.type);
        waitFor("the join push is handled", () -> VideoChatService.inst().isOnTheCall());
        // Removing the meeting from MeetingManager leaves the server still counting this user in
        // the meeting while this side has no record of it.
        MeetingManager.getInstance().remove(meetingId);
        assertFalse(VideoChatService.inst().isOngoing());
        // With the flag cleared, the recovery answer is only stored and not acted on until the
        // flag is set again below.
        if (RegisterClientInfoCache.INSTANCE.isFirstPageShown()) {
            RegisterClientInfoCache.INSTANCE.setFirstPageShown(false);
        }

        // Asks the server what this user is in; the answer lands in RegisterClientInfoCache, and
        // isOngoing stays false while the first page is not shown.
        VideoChatService.inst().checkStateRecovery();
        waitFor("the server's answer is kept", () -> !RegisterClientInfoCache.INSTANCE.getVideoChats().isEmpty());
        assertFalse(VideoChatService.inst().isOngoing());

        // The first page shows: the kept calls go to the state machine.
        RegisterClientInfoCache.INSTANCE.setFirstPageShown(true);
        waitFor("on the call again", () -> VideoChatService.inst().isOnTheCall());
        // The recovered meeting carries the id of the one removed above.
        assertEquals(meetingId, VideoChatService.inst().getOnGoingMeeting().getMeetingId());
    }

    @Test
    public void joinsFromAChatCard() {
        String meetingId;
        try {
            meetingId = server.getVideoChats().meetAs(alice, "Card meeting");
        } catch (SdkServer.SdkError e) {
            throw new AssertionError(e);
        }
        // What the join page of a chat card sends (MeetingPreviewNormalJoinModel), then does with the answer.
        PreviewJoinVideoChatRequest.Builder request = new PreviewJoinVideoChatRequest.Builder();
        // A card join names both the meeting and the message that carries the card; force is left
        // false.
        request.meeting_id = meetingId;
        request.message_id = "msg-1";
        request.participant_settings = new ParticipantSettings.Builder().build();
        request.force = false;
        AtomicReference<JoinMeetingResponse> answer = new AtomicReference<>();
        // The callback stores the answer in an AtomicReference, which waitFor below polls.
        new VcBizTask<>(Command.PREVIEW_JOIN_VIDEO_CHAT, request, JoinMeetingResponse.ADAPTER::decode)
                .postMain().start(new IVcGetDataCallback<JoinMeetingResponse>() {
                    @Override
                    public void onSuccess(JoinMeetingResponse data) {
                        answer.set(data);
                    }

                    @Override
                    public void onError(VcErrorResult errorResult) {
                        fail("join failed: " + errorResult);
                    }
                });
        waitFor("the join answer", () -> answer.get() != null);
        assertEquals(JoinMeetingResponse.Type.SUCCESS, answer.get().type);
        // As in the number join, the successful answer is parsed and handed to the state machine,
        // which starts the meeting locally.
        VideoChatManager.getInstance().sendVideoChatToStateMachine(ModelParserVideoChat.parseVideoChatFromPb(answer.get().video_chat_info));

        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(meetingId, VideoChatService.inst().getOnGoingMeeting().getMeetingId());
        assertEquals(Participant.Status.ON_THE_CALL, serverStatusOfSelf());
    }

    @Test
    public void joinsACalendarEventsMeeting() {
        // The calendar join page sends the event's unique id; the server's push brings the meeting in.
        AtomicReference<Object> answer = new AtomicReference<>();
        // The calendar id uses SEQ, so each run's event is new. onError stores the error as well,
        // so a failure ends the wait at once and fails the instanceof check instead of leaving
        // waitFor to give up.
        VcBizSender.joinCalendarGroupMeeting("cal-" + SEQ.get(), null, false, true, false).postMain()
                .start(new IVcGetDataCallback<JoinCalendarGroupMeetingResponse>() {
                    @Override
                    public void onSuccess(JoinCalendarGroupMeetingResponse data) {
                        answer.set(data);
                    }

                    @Override
                    public void onError(VcErrorResult errorResult) {
                        answer.set(errorResult);
                    }
                });
        waitFor("the join answer", () -> answer.get() != null);
        assertTrue(answer.get() instanceof JoinCalendarGroupMeetingResponse);

        // Unlike the card and number joins, the answer is not handed to the state machine here;
        // the meeting must arrive through the server's push.
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        Meeting meeting = VideoChatService.inst().getOnGoingMeeting();
        assertEquals(VideoChat.Type.MEET, meeting.getType());
        // The local meeting takes the id of the server's record for this user.
        assertEquals(serverInfo().id, meeting.getMeetingId());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void unansweredCallTimesOutAfterAMinuteAndIsCancelled() {
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);
        waitFor("calling", () -> VideoChatService.inst().isCalling());
        waitFor("the callee rings", () -> statusOf(aliceName) == LarkUserStatus.USER_BUSY);

        // The main looper's clock is moved to 1000 ms short of the calling timeout. With a timeout
        // of T ms, this idles T − 1000 ms and the call must still be calling; the next 1000 ms
        // reach T exactly and end it.
        ShadowLooper.idleMainLooper(VideoChatTimeoutMechanism.CALLING_TIMEOUT_MS - 1000, TimeUnit.MILLISECONDS);
        assertTrue(VideoChatService.inst().isCalling());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        // The timeout also cancels the call on the server, which shows as the peer going back to
        // idle.
        waitFor("the server cancelled the call", () -> statusOf(aliceName) == LarkUserStatus.USER_IDLE);
    }

    @Test
    public void unansweredRingStopsAfterAMinute() throws Exception {
        server.getVideoChats().call(alice, self, false);
        waitFor("ringing", () -> VideoChatService.inst().isRinging());

        // Same split as the calling timeout, but with the ringing one: still ringing at 1000 ms
        // short, and idle once the last 1000 ms pass.
        ShadowLooper.idleMainLooper(VideoChatTimeoutMechanism.RINGING_TIMEOUT_MS - 1000, TimeUnit.MILLISECONDS);
        assertTrue(VideoChatService.inst().isRinging());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
    }

    @Test
    public void meetingTheServerOpensTooLateIsLeft() throws Exception {
        // The server takes its time over the create request.
        SdkTransport real = SdkSender.getTransport();
        CountDownLatch answer = new CountDownLatch(1);
        AtomicBoolean created = new AtomicBoolean();
        // Only a CREATE_VIDEO_CHAT packet is held, on the latch, for at most 10 seconds; await's
        // result is not checked, so when the wait runs out the request is forwarded anyway. All
        // other commands pass straight through, and created is set only after the real reply has
        // come back.
        SdkSender.setTransport(packet -> {
            try {
                if (Packet.ADAPTER.decode(packet).cmd == Command.CREATE_VIDEO_CHAT) {
                    answer.await(10, TimeUnit.SECONDS);
                    byte[] reply = real.invoke(packet);
                    created.set(true);
                    return reply;
                }
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
            return real.invoke(packet);
        });
        VideoChatLaunchParams params = new VideoChatLaunchParams();
        params.type = VideoChat.Type.MEET.getNumber();
        params.topic = "Slow";
        VideoChatManager.getInstance().creatingMeeting(params);
        // isInit holds while the create request is being held back.
        waitFor("joining", () -> VideoChatService.inst().getOnGoingMeeting() != null
                && VideoChatService.inst().getOnGoingMeeting().isInit());

        // Same split as the calling timeout, with the init timeout: the meeting is still in init
        // 1000 ms short of it and gives up once it is reached.
        ShadowLooper.idleMainLooper(VideoChatTimeoutMechanism.INIT_TIMEOUT_MS - 1000, TimeUnit.MILLISECONDS);
        assertTrue(VideoChatService.inst().getOnGoingMeeting().isInit());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor("the join gave up", () -> !VideoChatService.inst().isOngoing());

        // The answer comes after all: the meeting made for this user is left on the server too.
        answer.countDown();
        waitFor("the server made the meeting", created::get);
        // The server's record for this user is gone again, so the late meeting was left and this
        // side did not take it up.
        waitFor("the server let this user go", () -> serverInfo() == null);
        waitFor("nothing goes on here", () -> !VideoChatService.inst().isOngoing());
    }

    @Test
    public void eventsOfAnotherStateAreRefused() throws Exception {
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);
        waitFor("calling", () -> VideoChatService.inst().isCalling());
        Meeting calling = VideoChatService.inst().getOnGoingMeeting();
        waitFor("the callee rings", () -> statusOf(aliceName) == LarkUserStatus.USER_BUSY);

        // The caller cannot accept its own call, nor end it as a meeting.
        send(calling, SmEvents.EVENT_ACCEPT);
        send(calling, SmEvents.EVENT_END_MEETING);
        waitFor("handled", () -> true);
        assertTrue(calling.isCalling());
        assertEquals(Participant.Status.CALLING, serverStatusOfSelf());
        assertEquals(LarkUserStatus.USER_BUSY, statusOf(aliceName));

        // A callee that is ringing cannot end the meeting for all.
        send(calling, SmEvents.EVENT_LEAVE);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server cancelled the call", () -> statusOf(aliceName) == LarkUserStatus.USER_IDLE);
        server.getVideoChats().call(alice, self, false);
        waitFor("ringing", () -> VideoChatService.inst().isRinging());
        Meeting ringing = VideoChatService.inst().getOnGoingMeeting();
        // End-for-all sent to a ringing callee must be refused: the meeting keeps ringing and the
        // server still lists this user as ringing.
        send(ringing, SmEvents.EVENT_END_MEETING);
        waitFor("handled", () -> true);
        assertTrue(ringing.isRinging());
        assertEquals(Participant.Status.RINGING, serverStatusOfSelf());
    }

    @Test
    public void callToABusyCalleeFailsAndEnds() throws Exception {
        // The peer is already in a meeting of its own before the call is made.
        server.getVideoChats().meetAs(alice, "Busy");

        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);

        // The refused call ends without any event sent from here; the server keeps no record of
        // it, and the peer stays in its meeting.
        waitFor("the refused call ends", () -> !VideoChatService.inst().isOngoing());
        assertNull(serverInfo());
        assertEquals(LarkUserStatus.USER_IN_MEETING, statusOf(aliceName));
    }

    @Test
    public void meetingCreationFailureReachesTheLaunchPage() {
        // Already in a meeting on the server (another device's join), this device cannot open one.
        String meetingId;
        try {
            meetingId = server.getVideoChats().meetAs(alice, "Elsewhere");
        } catch (SdkServer.SdkError e) {
            throw new AssertionError(e);
        }
        // This device joins the peer's meeting by number with a null nickname, so on the server
        // this user is already in a meeting.
        assertEquals(JoinMeetingResponse.Type.SUCCESS,
                ((JoinMeetingResponse) joinByNumber(server.getVideoChats().meetingNumberOf(meetingId), null)).type);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        Meeting joined = VideoChatService.inst().getOnGoingMeeting();

        AtomicReference<VcErrorResult> failure = new AtomicReference<>();
        VideoChatLaunchParams params = new VideoChatLaunchParams();
        params.type = VideoChat.Type.MEET.getNumber();
        params.topic = "Second";
        // Only the failure callback may fire; a success fails the test, and onVideoChatGoing does
        // nothing.
        params.multiVideoChatCallback = new MultiVideoChatCallback() {
            @Override
            public void onVideoChatGoing() {
            }

            @Override
            public void onCreateVideoChatSuccess(JoinMeetingResponse reply) {
                fail("created a second meeting");
            }

            @Override
            public void onCreateVideoChatFailure(VcErrorResult errorResult) {
                failure.set(errorResult);
            }
        };
        VideoChatManager.getInstance().creatingMeeting(params);

        waitFor("the failure", () -> failure.get() != null);
        // The error code the launch page's callback receives equals the server's ERR_FORBIDDEN.
        assertEquals(SdkServer.ERR_FORBIDDEN, failure.get().getErrorCode());
        // The failed create leaves no second meeting behind, and the joined one stays on the call.
        waitFor("only the joined meeting is left", () -> MeetingManager.getInstance().getAllMeetings().size() == 1);
        assertTrue(joined.isOnTheCall());
    }

    // ---- helpers ----

    private void actAs(String userId, String meetingId, int action) {
        try {
            server.getVideoChats().actAs(userId, meetingId, action);
        } catch (SdkServer.SdkError e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each getNextStartedActivity call takes one intent off the queue; the empty loop stops at the
     * first null, once the queue is empty.
     */
    private void drainStartedActivities() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens of earlier steps
        }
    }

    /**
     * peekNextStartedActivity only looks, so the wait does not consume the intent. The intent then
     * taken is the oldest one queued, so an earlier unexpected screen fails the class check.
     */
    private void assertStarted(Class<?> activity) {
        waitFor("a screen starts", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), next.getComponent().getClassName());
    }

    /**
     * null covers both a server with no call for this user and a call this user is not part of;
     * callers use it to see that the server has ended the call.
     */
    private Participant.Status serverStatusOfSelf() {
        VideoChatInfo info = serverInfo();
        if (info == null) {
            return null;
        }
        for (Participant participant : info.participants) {
            if (self.equals(participant.id)) {
                return participant.status;
            }
        }
        return null;
    }

    /** Whether the user is free, busy or in a meeting, as the server tells a search. */
    private static LarkUserStatus statusOf(String name) {
        // count allows up to 10 hits but exactly one is required, so a name shared with another
        // user would fail here, which is why setUp puts SEQ in the name. The status is read from
        // the single value in the users map.
        SearchLarkUserRequest.Builder request = new SearchLarkUserRequest.Builder();
        request.query = name;
        request.count = 10;
        SearchLarkUserResponse response = SdkSender.sendSyncRequestForResult(Command.SEARCH_LARK_USER, request,
                SearchLarkUserResponse.ADAPTER::decode).data;
        assertNotNull(response);
        assertEquals(1, response.users.size());
        return response.users.values().iterator().next().user_status;
    }

    /**
     * Returns the JoinMeetingResponse on success or the VcErrorResult on error, so callers check
     * the type or cast the result.
     */
    private static Object joinByNumber(String number, String nickname) {
        AtomicReference<Object> answer = new AtomicReference<>();
        VcBizSender.joinMeetingByNumber(number, nickname, false, true, false).postMain().start(new IVcGetDataCallback<JoinMeetingResponse>() {
            @Override
            public void onSuccess(JoinMeetingResponse data) {
                answer.set(data);
            }

            @Override
            public void onError(VcErrorResult errorResult) {
                answer.set(errorResult);
            }
        });
        waitFor("the join answer", () -> answer.get() != null);
        return answer.get();
    }

    /**
     * A Chatter carrying only an id and a name, returned as the OpenChatter that launchVideoChat
     * takes.
     */
    private static OpenChatter chatter(String id, String name) {
        Chatter chatter = new Chatter();
        chatter.setId(id);
        chatter.setName(name);
        return chatter;
    }
}
