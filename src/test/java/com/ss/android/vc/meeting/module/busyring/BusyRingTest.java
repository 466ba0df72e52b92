package com.ss.android.vc.meeting.module.busyring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ss.android.lark.pb.videoconference.v1.LarkUserStatus;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingActivity;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A call that rings while this user is in a meeting (busy ring): its card stands on the meeting's page, and is declined there. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BusyRingTest extends MeetingScreenTestBase {

    @Test
    public void aCallRingingDuringAMeetingShowsOnTheMeetingPageAndIsDeclinedThere() throws Exception {
        createMeeting("Ongoing");
        Meeting ongoing = meeting();
        ActivityController<ByteRTCMeetingActivity> page = openLast(ByteRTCMeetingActivity.class);
        server.getVideoChats().setBusyRing(true);

        server.getVideoChats().call(alice, self, false);

        waitFor("the call rings on top of the meeting", () -> BusyRingUtil.getBusyRingMeeting(ongoing) != null);
        Meeting ringing = BusyRingUtil.getBusyRingMeeting(ongoing);
        assertEquals(Meeting.MeetingDerive.ATTACH, ringing.getMeetingDerive());
        assertSame(ringing, ongoing.getRefMeeting());
        // The program shows the meeting's page again (its one instance gets the intent), not a ringing page.
        Intent again = nextStarted(ByteRTCMeetingActivity.class);
        assertEquals(ongoing.getCreatingId(), again.getStringExtra(MeetingActivity.KEY_MEETING_ID));
        page.newIntent(again);
        ShadowLooper.idleMainLooper();
        View decline = page.get().findViewById(R.id.busy_ring_decline);
        assertNotNull("the ringing call's card is on the meeting page", decline);

        decline.performClick();

        waitFor("the call is over here", ringing::isIdle);
        waitFor("and for Alice", () -> statusOf(aliceName) == LarkUserStatus.USER_IDLE);
        assertTrue(ongoing.isOnTheCall());
        assertNull(page.get().findViewById(R.id.busy_ring_decline));
    }
}
