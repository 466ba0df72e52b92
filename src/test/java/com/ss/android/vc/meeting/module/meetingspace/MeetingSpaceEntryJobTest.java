/*
 * Opens the more settings dialog on a meeting this user hosts with Alice and taps the
 * meeting-space entry. The started MeetingSpaceActivity intent carries a
 * MeetingSpaceEntryParameter naming this meeting and its topic, and saying that a meeting is on.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;
import com.ss.android.vc.meeting.module.setting.SettingMoreViewControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The meeting space from the meeting's "more" settings: its entry opens the space of this meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingSpaceEntryJobTest extends MeetingScreenTestBase {

    @Test
    public void moreSettingsOpenTheSpaceOfThisMeeting() {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        ShadowSettings.setCanDrawOverlays(true);

        fragment.getView().findViewById(R.id.meeting_more).performClick();
        // Runs the main looper so the more dialog is built before its views are read.
        ShadowLooper.idleMainLooper();
        // The dialog is reached through the fragment's setting presenter, cast to
        // SettingMoreViewControl.
        View entry = ((SettingMoreViewControl) fragment.getSettingPresent()).mSettingMoreDialog.getDecorView()
                .findViewById(R.id.setting_more_meeting_space);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();

        Intent space = nextStarted(MeetingSpaceActivity.class);
        MeetingSpaceEntryParameter params = space.getParcelableExtra(Constants.PARAMETER_MS_ENTRY_DATA);
        assertEquals(meetingId, params.getAssociatedId());
        // "Planning" is the topic of the meeting hostMeetingWithAlice sets up.
        assertEquals("Planning", params.getTitle());
        assertTrue(params.isHasMeeting());
    }
}
