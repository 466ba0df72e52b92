/*
 * Runs a busy-ring scenario end to end on the shared test base. This user creates a meeting and
 * opens its page, the server is set to ring busy users, and Alice calls. The ringing call becomes
 * an attached meeting that the ongoing meeting refers to. Each test then declines or accepts on
 * the page's card, or has Alice cancel, and checks both meetings' states, Alice's status on the
 * server, the screen the program starts and whether the card is still there. The fields carry the
 * two meetings, the call id and the page between these steps.
 */
package com.ss.android.vc.meeting.module.busyring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.norriren.meeting.statistics.NeoHitPointModule;
import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingActivity;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A call that rings while this user is in a meeting (busy ring): it is attached to the meeting, its
 * card stands on the meeting's page, and goes when declined there or when the caller gives up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BusyRingTest extends MeetingScreenTestBase {
    private Meeting ongoing;
    private Meeting ringing;
    private String callId;
    private ActivityController<ByteRTCMeetingActivity> page;

    /** The program shows the meeting's page again (its one instance gets the intent), not a ringing page. */
    private void meetingPageShownAgain() {
        // The intent must carry the ongoing meeting's creating id. It is delivered to the existing
        // page with newIntent rather than building a second activity.
        Intent again = nextStarted(ByteRTCMeetingActivity.class);
        assertEquals(ongoing.getCreatingId(), again.getStringExtra(MeetingActivity.KEY_MEETING_ID));
        page.newIntent(again);
        ShadowLooper.idleMainLooper();
    }

    private void aliceCallsDuringAMeeting() throws Exception {
        createMeeting("Ongoing");
        ongoing = meeting();
        page = openLast(ByteRTCMeetingActivity.class);
        // Busy ring is switched on at the server only after this user is on the call, so Alice's
        // call arrives during the meeting.
        server.getVideoChats().setBusyRing(true);

        // The returned call id is kept so a test can later cancel the call as Alice.
        callId = server.getVideoChats().call(alice, self, false);

        // BusyRingUtil finds the ringing meeting through the ongoing one. The ringing meeting must
        // be marked ATTACH and be the ongoing meeting's reference.
        waitFor("the call rings on top of the meeting", () -> BusyRingUtil.getBusyRingMeeting(ongoing) != null);
        ringing = BusyRingUtil.getBusyRingMeeting(ongoing);
        assertEquals(Meeting.MeetingDerive.ATTACH, ringing.getMeetingDerive());
        assertSame(ringing, ongoing.getRefMeeting());
        // The page shows the card for a call that rings (its state machine runs on its own thread).
        waitFor("the call is ringing", ringing::isRinging);
        meetingPageShownAgain();
        assertNotNull("the ringing call's card is on the meeting page", page.get().findViewById(R.id.busy_ring_decline));
    }

    @Test
    public void declinedOnTheMeetingPage() throws Exception {
        aliceCallsDuringAMeeting();

        page.get().findViewById(R.id.busy_ring_decline).performClick();

        waitFor("the call is over here", ringing::isIdle);
        waitFor("and for Alice", () -> statusOf(aliceName) == LarkUserStatus.USER_IDLE);
        // Declining ends only the ringing call: the meeting stays on the call, and the decline
        // button is gone from the page.
        assertTrue(ongoing.isOnTheCall());
        assertNull(page.get().findViewById(R.id.busy_ring_decline));
    }

    @Test
    public void theMeetingsStatisticsStayItsOwnWhileTheCallRings() throws Exception {
        aliceCallsDuringAMeeting();
        // The statistics module's conference id must be the ongoing meeting's id, both while the
        // call rings and after it is declined.
        assertEquals(ongoing.getMeetingId(), NeoHitPointModule.getMeetingDependency().getConferenceId());

        page.get().findViewById(R.id.busy_ring_decline).performClick();

        waitFor("the call is over here", ringing::isIdle);
        assertEquals(ongoing.getMeetingId(), NeoHitPointModule.getMeetingDependency().getConferenceId());
    }

    @Test
    public void acceptedOnTheMeetingPage() throws Exception {
        aliceCallsDuringAMeeting();

        page.get().findViewById(R.id.busy_ring_accept).performClick();

        // Accepting leaves the ongoing meeting first. The ringing meeting then goes on the call,
        // is opened in ByteRTCVideoChatActivity under its own creating id, and is marked NORNAL
        // instead of ATTACH.
        waitFor("the meeting is left", ongoing::isIdle);
        waitFor("Alice's call is on", ringing::isOnTheCall);
        Intent call = nextStarted(ByteRTCVideoChatActivity.class);
        assertEquals(ringing.getCreatingId(), call.getStringExtra(MeetingActivity.KEY_MEETING_ID));
        assertEquals(Meeting.MeetingDerive.NORNAL, ringing.getMeetingDerive());
        assertEquals(aliceName, ringing.getVideoChatUserService().getSingleRemoteUser().getName());
    }

    @Test
    public void theCardGoesWhenTheCallerGivesUp() throws Exception {
        aliceCallsDuringAMeeting();

        // Alice cancels through the server without any action on the page; the page is shown
        // again, now without the card.
        actAs(alice, callId, SdkVideoChats.CANCEL);

        waitFor("the call is over here", ringing::isIdle);
        meetingPageShownAgain();
        assertNull(page.get().findViewById(R.id.busy_ring_decline));
        assertTrue(ongoing.isOnTheCall());
    }
}
