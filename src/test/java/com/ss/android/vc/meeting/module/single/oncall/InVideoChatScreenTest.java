/*
 * Tests the 1:1 call screen ByteRTCVideoChatActivity after a call connects, under Robolectric with
 * NeoContext. onTheCall grants camera and microphone permissions, calls Alice, has Alice accept
 * through the server, waits for the on-the-call state and opens the last started activity, keeping
 * its controller in screen. Each test then presses the screen's buttons and checks the meeting's
 * video chat metadata, the audio manager, the server's participant settings and status, the window
 * manager's views or whether the activity is finishing.
 */
package com.ss.android.vc.meeting.module.single.oncall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.norriren.meeting.integrator.NeoContext;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.floatingwindow.FloatView;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The 1:1 call screen: mic, camera, speaker, swap videos, add people; switch camera, minimise to the
 * floating window and back, hang up. The app's own Application base (NeoContext) is what the camera
 * permission text reads the app's name from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = NeoContext.class)
public class InVideoChatScreenTest extends MeetingScreenTestBase {
    /**
     * Set by onTheCall; the add-people test uses it to deliver the intent that restarts the page
     * as a meeting.
     */
    private ActivityController<ByteRTCVideoChatActivity> screen;

    private ByteRTCVideoChatActivity onTheCall() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);
        // Alice can accept only once the local meeting has an ID and the server has the call,
        // hence the three-part wait.
        waitFor("server knows the call", () -> meeting() != null && meeting().getMeetingId() != null && serverInfo() != null);
        actAs(alice, meeting().getMeetingId(), SdkVideoChats.ACCEPT);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        // The activity opened is the last one started for the call, and its controller is kept in
        // screen for later intents.
        screen = openLast(ByteRTCVideoChatActivity.class);
        ByteRTCVideoChatActivity activity = screen.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_bytertc) instanceof InVideoChatFragment);
        return activity;
    }

    @Test
    public void bottomAndTopBarsMuteRouteSwapAndAddPeople() {
        // The contact is added before the call so that the add-people search finds it later.
        String bob = server.addUser("Bob Upgrade", "+8613900000078", "bob.upgrade@example.com");
        assertNull(SdkSender.sendSyncRequestForResult(Command.NEO_ADD_CONTACTS,
                new AddNeoContactsRequest(Collections.singletonList(bob), Collections.emptyList()).newBuilder(),
                AddNeoContactsResponse.ADAPTER::decode).errorResult);
        ByteRTCVideoChatActivity activity = onTheCall();
        Meeting meeting = meeting();
        String local = meeting.getVideoChatMetaData().getLocalUid();

        activity.findViewById(R.id.audio_container).performClick();
        // The mic tap is checked at once in the local metadata, while the server is awaited.
        assertTrue(meeting.getVideoChatMetaData().isAudioMuted(local));
        waitFor("the server hears the mic off", () -> Boolean.TRUE.equals(serverParticipant(self).settings.is_microphone_muted));

        activity.findViewById(R.id.camera_container).performClick();
        // Unlike the mic tap, the main looper is idled before the local camera check.
        ShadowLooper.idleMainLooper();
        assertTrue(meeting.getVideoChatMetaData().isVideoMuted(local));
        waitFor("the server sees the camera off", () -> Boolean.TRUE.equals(serverParticipant(self).settings.is_camera_muted));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The speaker state is read before the tap and compared after, so the test holds whichever
        // route it starts on.
        boolean speaker = audio.isSpeakerphoneOn();
        activity.findViewById(R.id.speaker).performClick();
        assertNotEquals(speaker, audio.isSpeakerphoneOn());

        // Tapping the small view swaps which side is big, compared with the state read before the
        // tap.
        boolean localBig = meeting.getVideoChatMetaData().isLocalUserBigView();
        activity.findViewById(R.id.smallContainer).performClick();
        assertNotEquals(localBig, meeting.getVideoChatMetaData().isLocalUserBigView());

        // Add people: the participants dialog opens on its search.
        activity.findViewById(R.id.participant_container).performClick();
        // After 400 ms the latest dialog is the participants dialog, already in search mode:
        // normal search bar invisible, search mask visible, and Alice still on the call.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());
        assertEquals(View.INVISIBLE, add.findViewById(R.id.search_bar_normal).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.search_mask).getVisibility());
        assertEquals(Participant.Status.ON_THE_CALL, serverParticipant(alice).status);

        // Picking a contact in the search rings them in: the server makes the call a meeting, and the
        // page shows the meeting with both sides still on the call and the invitee ringing.
        ((EditText) add.findViewById(R.id.search_et)).setText("Bob");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView rows = add.findViewById(R.id.search_result_rv);
        waitFor("the row is laid out", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.call_button).performClick();
        waitFor("Bob is rung", () -> serverParticipant(bob) != null && serverParticipant(bob).status == Participant.Status.RINGING);
        // Inviting during a 1:1 call makes the server's call a MEET while both existing
        // participants stay on the call.
        assertEquals(VideoChatInfo.Type.MEET, serverInfo().type);
        assertEquals(Participant.Status.ON_THE_CALL, serverParticipant(alice).status);
        assertEquals(Participant.Status.ON_THE_CALL, serverParticipant(self).status);
        waitFor("the meeting here", () -> meeting().getVideoChat().getType() == VideoChat.Type.MEET);
        // The service starts the page again for the meeting; delivering that intent to the running
        // page and idling swaps its fragment to InMeetingFragment.
        screen.newIntent(nextStarted(ByteRTCVideoChatActivity.class));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_bytertc) instanceof InMeetingFragment);
        // The entity Participant is written in full because the wire Participant is imported; the
        // local meeting data must list the invitee as ringing.
        waitFor("Bob rings in the meeting", () -> meeting().getMeetingData().getValidParticipantList().stream()
                .anyMatch(p -> bob.equals(p.getId()) && p.getStatus() == com.ss.android.vc.entity.Participant.Status.RINGING));
    }

    @Test
    public void switchCameraFlipsTheCamera() {
        ByteRTCVideoChatActivity activity = onTheCall();
        Meeting meeting = meeting();
        String local = meeting.getVideoChatMetaData().getLocalUid();

        // The camera facing is read before and compared after, so the test passes from either
        // starting side.
        boolean front = meeting.getVideoChatMetaData().isFrontCamera();
        activity.findViewById(R.id.switchCamera).performClick();
        assertNotEquals(front, meeting.getVideoChatMetaData().isFrontCamera());
    }

    @Test
    public void minimiseGoesToTheFloatingWindowAndBack() {
        // Drawing overlays is allowed so that minimising can add the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        ByteRTCVideoChatActivity activity = onTheCall();

        activity.findViewById(R.id.minimize).performClick();
        assertTrue(activity.isFinishing());
        // Minimising finishes the page and switches the meeting to window display mode.
        assertEquals(Meeting.DisplayMode.WINDOW, meeting().getDisplayMode());

        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The floating view is taken as the last view added to the window manager.
        View floatView = windows.get(windows.size() - 1);
        assertTrue(floatView instanceof FloatView);

        // Back: a tap on the floating window reopens the call page from the float.
        floatView.performClick();
        // The float's tap starts the page again with key_is_from_float set, and a fresh activity
        // built from that intent must show InVideoChatFragment.
        Intent back = nextStarted(ByteRTCVideoChatActivity.class);
        assertTrue(back.getBooleanExtra("key_is_from_float", false));
        assertTrue(Robolectric.buildActivity(ByteRTCVideoChatActivity.class, back).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.container_bytertc) instanceof InVideoChatFragment);
    }

    @Test
    public void hangUpEndsTheCallOnBothSides() {
        ByteRTCVideoChatActivity activity = onTheCall();

        // Hang up ends the call in the service and on the server, and finishes the page.
        activity.findViewById(R.id.hangup).performClick();

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server ended the call", () -> serverInfo() == null);
        assertTrue(activity.isFinishing());
    }
}
