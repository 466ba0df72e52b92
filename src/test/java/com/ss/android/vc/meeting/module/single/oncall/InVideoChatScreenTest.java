package com.ss.android.vc.meeting.module.single.oncall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import java.util.List;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.norriren.meeting.integrator.NeoContext;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.floatingwindow.FloatView;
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

    private ByteRTCVideoChatActivity onTheCall() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);
        waitFor("server knows the call", () -> meeting() != null && meeting().getMeetingId() != null && serverInfo() != null);
        actAs(alice, meeting().getMeetingId(), SdkVideoChats.ACCEPT);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        ByteRTCVideoChatActivity activity = openLast(ByteRTCVideoChatActivity.class).get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_bytertc) instanceof InVideoChatFragment);
        return activity;
    }

    @Test
    public void bottomAndTopBarsMuteRouteSwapAndAddPeople() {
        ByteRTCVideoChatActivity activity = onTheCall();
        Meeting meeting = meeting();
        String local = meeting.getVideoChatMetaData().getLocalUid();

        activity.findViewById(R.id.audio_container).performClick();
        assertTrue(meeting.getVideoChatMetaData().isAudioMuted(local));
        waitFor("the server hears the mic off", () -> Boolean.TRUE.equals(serverParticipant(self).settings.is_microphone_muted));

        activity.findViewById(R.id.camera_container).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(meeting.getVideoChatMetaData().isVideoMuted(local));
        waitFor("the server sees the camera off", () -> Boolean.TRUE.equals(serverParticipant(self).settings.is_camera_muted));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        boolean speaker = audio.isSpeakerphoneOn();
        activity.findViewById(R.id.speaker).performClick();
        assertNotEquals(speaker, audio.isSpeakerphoneOn());

        boolean localBig = meeting.getVideoChatMetaData().isLocalUserBigView();
        activity.findViewById(R.id.smallContainer).performClick();
        assertNotEquals(localBig, meeting.getVideoChatMetaData().isLocalUserBigView());

        // Add people: the participants dialog opens on its search (a call grows into a meeting from there).
        activity.findViewById(R.id.participant_container).performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());
        assertEquals(View.INVISIBLE, add.findViewById(R.id.search_bar_normal).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.search_mask).getVisibility());
        assertEquals(Participant.Status.ON_THE_CALL, serverParticipant(alice).status);
    }

    @Test
    public void switchCameraFlipsTheCamera() {
        ByteRTCVideoChatActivity activity = onTheCall();
        Meeting meeting = meeting();
        String local = meeting.getVideoChatMetaData().getLocalUid();

        boolean front = meeting.getVideoChatMetaData().isFrontCamera();
        activity.findViewById(R.id.switchCamera).performClick();
        assertNotEquals(front, meeting.getVideoChatMetaData().isFrontCamera());
    }

    @Test
    public void minimiseGoesToTheFloatingWindowAndBack() {
        ShadowSettings.setCanDrawOverlays(true);
        ByteRTCVideoChatActivity activity = onTheCall();

        activity.findViewById(R.id.minimize).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Meeting.DisplayMode.WINDOW, meeting().getDisplayMode());

        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View floatView = windows.get(windows.size() - 1);
        assertTrue(floatView instanceof FloatView);

        // Back: a tap on the floating window reopens the call page from the float.
        floatView.performClick();
        Intent back = nextStarted(ByteRTCVideoChatActivity.class);
        assertTrue(back.getBooleanExtra("key_is_from_float", false));
        assertTrue(Robolectric.buildActivity(ByteRTCVideoChatActivity.class, back).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.container_bytertc) instanceof InVideoChatFragment);
    }

    @Test
    public void hangUpEndsTheCallOnBothSides() {
        ByteRTCVideoChatActivity activity = onTheCall();

        activity.findViewById(R.id.hangup).performClick();

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server ended the call", () -> serverInfo() == null);
        assertTrue(activity.isFinishing());
    }
}
