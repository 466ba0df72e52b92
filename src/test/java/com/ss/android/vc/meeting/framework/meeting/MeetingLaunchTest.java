/*
 * Hosts a meeting with the peer, asks MeetingLaunch to start the meeting page by that meeting's
 * creating id, and checks that the page opened is not finishing and is bound to the very same
 * meeting object.
 */
package com.ss.android.vc.meeting.framework.meeting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * MeetingLaunch opens the page of a meeting by its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingLaunchTest extends MeetingScreenTestBase {

    @Test
    public void startMeetingActivityOpensThePageOfThatMeeting() {
        ByteRTCMeetingActivity screen = hostMeetingWithAlice();
        // The creating id is passed here, not the meeting id.
        new MeetingLaunch().startMeetingActivity(screen, meeting().getCreatingId());
        MeetingActivity page = open(MeetingActivity.class).get();
        assertFalse(page.isFinishing());
        assertSame(meeting(), page.getMeeting());
    }
}
