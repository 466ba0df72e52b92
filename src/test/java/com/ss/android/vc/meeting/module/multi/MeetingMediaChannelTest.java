/*
 * Signs a user in on the home screen, starts a meeting from it and invites two more users. It then
 * checks on a local signaling server what this device does in the media room: it joins with the
 * meeting's token, publishes audio and video, subscribes to exactly the other two's streams, flips
 * its audio attribute with the mic button and leaves on hang-up. The class rules give the whole
 * class one sign-in server and one media server, and the After hook signs out and closes every
 * screen. Three helpers read the next started intent, a user's published stream and its audio
 * flag.
 */
package com.ss.android.vc.meeting.module.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.bytedance.lark.sdk.Sdk;
import com.bytedance.lark.sdk.SdkServer;
import com.bytedance.lark.sdk.SdkVideoChats;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.preview.launch.MeetingPreviewLaunchActivity;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.service.impl.VideoChatService;
import com.ss.video.rtc.engine.signaling.LocalSignalingServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * A meeting of three started from the home joins its media channel on the media server (with the
 * token the server gave this participant): it publishes this device's audio and video, takes the
 * other two's streams, tells the room of the mic going off and on, and leaves the channel when this
 * user leaves the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class MeetingMediaChannelTest {
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();
    @ClassRule
    public static final Screens.MediaServer MEDIA = new Screens.MediaServer();

    @After
    public void signOut() {
        Screens.signOutAndCloseAll();
    }

    @Test
    public void meetingOfThreePublishesSubscribesMutesAndLeavesItsChannel() throws Exception {
        SdkServer server = Sdk.getServer();
        LocalSignalingServer media = MEDIA.server();
        // Hands the media server the SDK server's RTC-token check, which it uses as its token
        // predicate for joins.
        media.checkTokens(server.getVideoChats()::isRtcToken);
        String userId = server.addUser("Hana Ito", "+8613800000031", "hana@example.com");
        String ben = server.addUser("Ben Ode", "+8613800000032", "ben@example.com");
        String cai = server.addUser("Cai Lu", "+8613800000033", "cai@example.com");
        Activity main = Screens.open(MainActivity.class).get();
        Screens.signIn(main, PASSPORT.server(), "+86 13800000031", userId);
        // Waits until the user name shows on the home screen, meaning sign-in has finished.
        Screens.waitFor(() -> main.findViewById(com.ss.android.lark.main.R.id.tv_user_name) != null
                && main.findViewById(com.ss.android.lark.main.R.id.tv_user_name).isShown());
        // The empty loop drains the intents the sign-in flow started, so the next started intent
        // read after tapping the meeting button is the preview page.
        while (started(main) != null) {
            // the sign-in pages
        }
        main.findViewById(com.ss.android.lark.main.R.id.meeting_now).performClick();
        // A one-element array lets the lambda store the intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] preview = new Intent[1];
        Screens.waitFor(() -> (preview[0] = started(main)) != null);
        // Grants camera and microphone before the preview opens, so the preview opens with both
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Screens.open(MeetingPreviewLaunchActivity.class, preview[0]).get().findViewById(R.id.vc_preview_join_btn).performClick();
        MeetingScreenTestBase.waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        String room = VideoChatService.inst().getOnGoingMeeting().getMeetingId();
        // The media room identifies this participant by device id, not by user id.
        String me = VideoChatModuleDependency.getDeviceId();

        // Ben and Cai are invited and come, each with an engine of their own in the room.
        VcBizSender.inviteVideoChat(Arrays.asList(ben, cai), Collections.emptyList(), room)
                .start(new VcBizSender.VcLogCallback("invite"));
        // Three participants means this user plus the two invitees.
        MeetingScreenTestBase.waitFor("both rung", () -> MeetingScreenTestBase.serverInfo().participants.size() == 3);
        HashSet<String> theirStreams = new HashSet<>();
        // For each participant other than this user: accept the call as them, then join their
        // device into the media room. Each join returns that participant's stream, which is kept
        // for the subscription check.
        for (Participant participant : MeetingScreenTestBase.serverInfo().participants) {
            if (!participant.id.equals(userId)) {
                server.getVideoChats().actAs(participant.id, room, SdkVideoChats.ACCEPT);
                theirStreams.add(media.join(room, participant.device_id));
            }
        }

        MeetingScreenTestBase.waitFor("this device publishes in the room", () -> media.users(room).contains(me)
                && streamOf(media, room, me) != null);
        // The meeting info string handed to the client is the token the join must carry.
        String token = MeetingScreenTestBase.serverInfo().info;
        // Events are JSON arrays with the event name at index 0; one joinRoom event must carry
        // this token as its Authorization.
        assertTrue("joined with the token of the meeting's info", media.events.stream().anyMatch(e ->
                "joinRoom".equals(e.optString(0)) && token.equals(e.optJSONObject(1).optString("Authorization"))));
        JSONObject mine = streamOf(media, room, me);
        assertTrue(mine.getBoolean("audio"));
        assertTrue(mine.getBoolean("video"));
        // The subscriptions must equal the set exactly: no missing stream and no stream of this
        // device's own.
        MeetingScreenTestBase.waitFor("both others' streams taken", () -> media.subscriptions(room, me).equals(theirStreams));
        assertEquals(3, media.users(room).size());

        // Drains every started intent and keeps the last one for the meeting activity, since
        // several may have queued up since the preview.
        Intent screen = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ByteRTCMeetingActivity.class.getName().equals(next.getComponent().getClassName())) {
                screen = next;
            }
        }
        ByteRTCMeetingActivity meeting = Screens.open(ByteRTCMeetingActivity.class, screen).get();
        // The first click turns the mic off and the second turns it back on; each waits until the
        // room's stream attribute shows the change.
        meeting.findViewById(R.id.meeting_mic).performClick();
        MeetingScreenTestBase.waitFor("mic off in the room", () -> !audioOn(media, room, me));
        meeting.findViewById(R.id.meeting_mic).performClick();
        MeetingScreenTestBase.waitFor("mic on in the room", () -> audioOn(media, room, me));

        meeting.findViewById(R.id.meeting_hangup).performClick();
        // Hang-up opens a dialog, and its leave option leaves the meeting.
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_meeting).performClick();
        MeetingScreenTestBase.waitFor("left the channel", () -> !media.users(room).contains(me)
                && streamOf(media, room, me) == null);
        // The other two are still in the room after this user leaves.
        assertEquals(2, media.users(room).size());
    }

    /**
     * Returns the activity's next started intent, or else the application's, or null when neither
     * has one; the sign-in drain loop stops on that null.
     */
    private static Intent started(Activity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Wraps the checked exception in an AssertionError so the lookup can be used inside the
     * waitFor lambdas.
     */
    private static JSONObject streamOf(LocalSignalingServer media, String room, String user) {
        try {
            return media.stream(room, user);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean audioOn(LocalSignalingServer media, String room, String user) {
        // A stream without an audiostream key counts as audio on.
        return streamOf(media, room, user).optJSONObject("attributes").optBoolean("audiostream", true);
    }
}
