/*
 * Shared setup for the meeting-screen tests. Before each test it initializes the app's preferences
 * and utilities, marks the SDK ready, saves a guest login as the signed-in account, starts the
 * video chat service with pushes registered and adds a fresh second user on the server. Helpers
 * poll the main looper until a condition holds, send state-machine events, query the server's view
 * of meetings and users, and turn started intents into Robolectric activities. endMeetings leaves
 * every meeting after each test, so the next test starts with no call ongoing.
 */
package com.ss.android.vc.meeting.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.initiator.UtilsDependencyInitor;
import com.bytedance.lark.sdk.SdkServer;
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
import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserResponse;
import com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatLaunchParams;
import com.ss.android.vc.service.VideoChatManager;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The app's start for the meeting screens' tests (the app's own Application base, which keeps the app
 * context): the SDK answers, a user signs in, the video chat module
 * starts and hears the server stand-in's pushes; a second user of the stand-in plays the other side.
 */
@Config(application = NeoAppContext.class)
public abstract class MeetingScreenTestBase {
    /**
     * Static counter shared by all tests, so each test's second user gets a distinct name, phone
     * number and email.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** The media server that the meetings' engine joins. */
    @ClassRule
    public static final com.norriren.meeting.app.Screens.MediaServer MEDIA = new com.norriren.meeting.app.Screens.MediaServer();

    protected Application app;
    protected SdkServer server;
    /**
     * User id returned by the guest login in startApp; the saved login info uses the same id.
     */
    protected String self;
    /**
     * Server-side id of the second user, created anew for each test.
     */
    protected String alice;
    protected String aliceName;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // As the app's start does (SpInitorTask, UtilsDependencyInitor).
        SpInit.init(app, () -> "", new SpConfig(1));
        UtilsDependencyInitor.init(app);
        com.norriren.meeting.integrator.setting.AppEnv.getInstance().setEnv(com.norriren.meeting.app.AppEnvProvider.getEnv(app));
        Sdk.notifyEndInitSdk();
        server = Sdk.getServer();
        DeviceModuleProvider.getDeviceModule().getDeviceService().setDeviceId("did-screens");
        // The guest login is a synchronous request. Its user id and session key are saved as the
        // account's login info before the video chat module starts.
        GuestLoginResponse login = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(),
                GuestLoginResponse.ADAPTER::decode).data;
        self = login.user_id;
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserId(self);
        loginInfo.setSession(login.session_key);
        loginInfo.setUserName("Me Screens");
        AccountManager.getInstance().saveLoginInfo(loginInfo);
        // The video chat module starts only after the login is saved, and then registers for
        // server pushes.
        VideoChatModuleProvider.getVideoChatService().initInMainProcess(app);
        VideoChatService.inst().registerPush();
        aliceName = "Alice Screens " + SEQ.incrementAndGet();
        // With SEQ at 3, for example, the user is named "Alice Screens 3" and the phone prefix
        // gets 10000003 appended.
        alice = server.addUser(aliceName, "+86138" + (10000000 + SEQ.get()), "alice.s" + SEQ.get() + "@example.com");
        // Drains intents left in the application's started-activity queue, so nextStarted sees
        // only screens that this test starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens of earlier tests
        }
    }

    @After
    public void endMeetings() {
        // Sends a leave event to every meeting the manager still holds, then blocks until the
        // service reports none ongoing.
        for (Meeting meeting : MeetingManager.getInstance().getAllMeetings()) {
            send(meeting, SmEvents.EVENT_LEAVE);
        }
        waitFor("all meetings over", () -> !VideoChatService.inst().isOngoing());
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // Polls up to 3000 times with a 10 ms sleep between rounds, roughly 30 s of sleeping
        // before it fails. Each round first idles the main looper, so posted work runs before the
        // condition is checked.
        for (int i = 0; i < 3000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting: " + what);
    }

    public static void send(Meeting meeting, int event) {
        meeting.sendMessage(MessageArgs.create().setEvent(event).setEventSource(EventSource.EVENT_ACTIVITY));
    }

    /** Starts a meeting of this user's own, as the launch page's "start meeting" does. */
    protected static void createMeeting(String topic) {
        VideoChatLaunchParams params = new VideoChatLaunchParams();
        params.type = VideoChat.Type.MEET.getNumber();
        params.groupId = "group-" + topic;
        params.topic = topic;
        params.isAudioOn = true;
        VideoChatManager.getInstance().creatingMeeting(params);
        // Waits for both the local on-the-call state and a meeting reported by the server, so
        // callers can read serverInfo right away.
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall() && serverInfo() != null);
    }

    protected static Meeting meeting() {
        return VideoChatService.inst().getOnGoingMeeting();
    }

    /**
     * Rethrows the server's checked SdkError as an AssertionError, so tests can call this without
     * declaring it.
     */
    protected void actAs(String userId, String meetingId, int action) {
        try {
            server.getVideoChats().actAs(userId, meetingId, action);
        } catch (SdkServer.SdkError e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the program starts, as its intent. */
    protected Intent nextStarted(Class<? extends Activity> activity) {
        // The polled condition skips intents for other activities and stores the first match in
        // the started field, because a lambda cannot assign a local variable.
        waitFor("a screen starts", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents for other screens are consumed here, so a later call will not see them.
            while (next != null && !activity.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            started = next;
            return next != null;
        });
        assertEquals(activity.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Written by nextStarted's polled condition and read by nextStarted and openLast; it holds the
     * latest matching intent.
     */
    private Intent started;

    /** Builds the screen from the intent it was started with, as the system would. */
    protected <T extends Activity> ActivityController<T> open(Class<T> activity) {
        // setup() takes the activity through create, start and resume. Idling the looper
        // afterwards runs work those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(activity, nextStarted(activity)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Builds the screen from the last intent it was started with (earlier ones were for earlier states). */
    protected <T extends Activity> ActivityController<T> openLast(Class<T> activity) {
        // Takes the first matching intent, then drains the rest of the queue and keeps the last
        // one for this activity; intents for other activities are dropped.
        nextStarted(activity);
        Intent last = started;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (activity.getName().equals(next.getComponent().getClassName())) {
                last = next;
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(activity, last).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    protected static OpenChatter chatter(String id, String name) {
        Chatter chatter = new Chatter();
        chatter.setId(id);
        chatter.setName(name);
        chatter.setAvatarKey("");
        return chatter;
    }

    /** The server's view of the meeting this user is in now, or null. */
    public static VideoChatInfo serverInfo() {
        RegisterClientInfoResponse response = SdkSender.sendSyncRequestForResult(Command.REGISTER_CLIENT_INFO,
                new RegisterClientInfoRequest.Builder(), RegisterClientInfoResponse.ADAPTER::decode).data;
        // Only the first info is used. A null response and an empty list both give null.
        return response == null || response.infos.isEmpty() ? null : response.infos.get(0);
    }

    /** Whether the user is free, busy or in a meeting, as the server tells a search. */
    protected static LarkUserStatus statusOf(String name) {
        SearchLarkUserRequest.Builder request = new SearchLarkUserRequest.Builder();
        request.query = name;
        request.count = 10;
        SearchLarkUserResponse response = SdkSender.sendSyncRequestForResult(Command.SEARCH_LARK_USER, request,
                SearchLarkUserResponse.ADAPTER::decode).data;
        // Takes the status of the first user in the response's map. The search must find at least
        // one user, or the iterator throws NoSuchElementException.
        return response.users.values().iterator().next().user_status;
    }

    /**
     * Returns null when this user has no meeting on the server or the id is not among its
     * participants.
     */
    protected static Participant serverParticipant(String userId) {
        VideoChatInfo info = serverInfo();
        if (info != null) {
            for (Participant participant : info.participants) {
                if (userId.equals(participant.id)) {
                    return participant;
                }
            }
        }
        return null;
    }

    /**
     * This user hosts a meeting with Alice on the call, and the meeting screen shows it.
     */
    protected com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity hostMeetingWithAlice() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        com.ss.android.vc.entity.VideoChatLaunchParams params = new com.ss.android.vc.entity.VideoChatLaunchParams();
        params.type = com.ss.android.vc.entity.VideoChat.Type.MEET.getNumber();
        params.topic = "Planning";
        params.isAudioOn = true;
        com.ss.android.vc.service.VideoChatManager.getInstance().creatingMeeting(params);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        String meetingId = meeting().getMeetingId();
        // The invite is sent asynchronously with a logging callback. The waits below follow its
        // result through the server's participant list.
        com.ss.android.vc.net.request.VcBizSender.inviteVideoChat(java.util.Collections.singletonList(alice),
                java.util.Collections.emptyList(), meetingId).start(new com.ss.android.vc.net.request.VcBizSender.VcLogCallback("invite"));
        waitFor("Alice is rung", () -> serverParticipant(alice) != null);
        actAs(alice, meetingId, com.bytedance.lark.sdk.SdkVideoChats.ACCEPT);
        // Relies on the previous wait, which guarantees Alice is already a participant on the
        // server; this one waits for her status to become ON_THE_CALL after she accepts.
        waitFor("Alice is on the call", () -> serverParticipant(alice).status == Participant.Status.ON_THE_CALL);
        // The local meeting data must also list two valid participants before the screen is built.
        waitFor("Alice is in the meeting here", () -> meeting().getMeetingData().getValidParticipantList().size() == 2);
        return openLast(com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity.class).get();
    }

    /**
     * Alice hosts a meeting that this user joins by its number, and the meeting screen shows it.
     */
    protected com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity joinAlicesMeeting() throws SdkServer.SdkError {
        // Alice creates the meeting on the server side. This user then joins with a JOIN_MEETING
        // request carrying the number the server assigned, and the response must be SUCCESS.
        String meetingId = server.getVideoChats().meetAs(alice, "Review");
        com.ss.android.lark.pb.videoconference.v1.JoinMeetingRequest.Builder join = new com.ss.android.lark.pb.videoconference.v1.JoinMeetingRequest.Builder();
        join.meeting_number = server.getVideoChats().meetingNumberOf(meetingId);
        assertEquals(com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse.Type.SUCCESS, SdkSender.sendSyncRequestForResult(Command.JOIN_MEETING,
                join, com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse.ADAPTER::decode).data.type);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        return openLast(com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity.class).get();
    }
}
