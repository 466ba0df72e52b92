/*
 * Tests the single-call pages of ByteRTCVideoChatActivity: the outgoing page after
 * launchVideoChat, and the ringing page after the server calls this user as Alice. Each test first
 * sets the call state through VideoChatService or the server, then opens the activity through the
 * base and presses one button. It checks the result through the service's state and the server's
 * call info, and wordOf reads the caller name shown on the page.
 */
package com.ss.android.vc.meeting.module.single;

import static com.norriren.meeting.app.Screens.wordOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.single.callingringing.CallingRingingFragment;
import com.ss.android.vc.meeting.module.single.oncall.InVideoChatFragment;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The outgoing-call and ringing pages that the state poster opens, and their buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CallingRingingPageTest extends MeetingScreenTestBase {

    @Test
    public void outgoingCallPageShowsCancelAndCancelEndsTheCall() {
        // The call to Alice is started before the page opens, so the page comes up in the outgoing
        // state: CallingRingingFragment, cancel shown, accept gone.
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);
        ByteRTCVideoChatActivity activity = open(ByteRTCVideoChatActivity.class).get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_bytertc) instanceof CallingRingingFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calling_cancel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ringing_accept).getVisibility());
        // The call must reach the server before cancel is pressed, so the check after the click
        // shows the server really dropped it.
        waitFor("server knows the call", () -> serverInfo() != null);

        activity.findViewById(R.id.calling_cancel).performClick();
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        // Cancel ends both sides: the service is no longer ongoing and the server's call info is
        // gone.
        waitFor("the server dropped the call", () -> serverInfo() == null);
    }

    @Test
    public void ringingPageAcceptOpensTheCallScreen() throws Exception {
        server.getVideoChats().call(alice, self, false);
        // The page is opened only after the service reports ringing, so it shows the ringing
        // buttons with cancel gone.
        waitFor("ringing", () -> VideoChatService.inst().isRinging());
        ActivityController<ByteRTCVideoChatActivity> controller = open(ByteRTCVideoChatActivity.class);
        ByteRTCVideoChatActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.calling_cancel).getVisibility());

        activity.findViewById(R.id.ringing_accept).performClick();

        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        // Accepting puts the service on the call, and the server lists this user as on the call
        // too.
        assertEquals(Participant.Status.ON_THE_CALL, serverParticipant(self).status);
        // The state poster starts the page again with the call type; the running page gets it.
        controller.newIntent(nextStarted(ByteRTCVideoChatActivity.class));
        waitFor("the call page shows", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_bytertc) instanceof InVideoChatFragment);
    }

    @Test
    public void ringingPageShowsTheCallerAndDeclineRefusesTheCall() throws Exception {
        server.getVideoChats().call(alice, self, true);
        waitFor("ringing", () -> VideoChatService.inst().isRinging());
        ByteRTCVideoChatActivity activity = open(ByteRTCVideoChatActivity.class).get();
        // The caller's name is awaited rather than read once after opening.
        waitFor("the page shows who calls", () -> aliceName.equals(wordOf(activity.findViewById(R.id.calling_name))));

        activity.findViewById(R.id.ringing_decline).performClick();

        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        waitFor("the server ended the call", () -> serverInfo() == null);
        // Declining leaves the service with no ongoing meeting and finishes the activity.
        assertNull(VideoChatService.inst().getOnGoingMeeting());
        assertTrue(activity.isFinishing());
    }
}
