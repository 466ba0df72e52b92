/*
 * Exercises the meeting's more panel under Robolectric, once as host and once as a participant.
 * openMore taps the more button, idles the main looper and takes the latest dialog. The host test
 * flips the lock and mute-on-entry switches and presses mute-all and unmute-all, waiting for each
 * change to reach the server's meeting info or participant settings. The participant test checks
 * that the host controls are not visible, and that a click on the lock switch leaves the server
 * unlocked while the user stays on the call.
 */
package com.ss.android.vc.meeting.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The meeting's "more" panel: the host's lock, mute on entry and mute/unmute all; none for the others. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingMorePanelTest extends MeetingScreenTestBase {

    /**
     * Idling runs the posted work behind the click, so the panel's dialog is the latest one when
     * it is read.
     */
    private static Dialog openMore(ByteRTCMeetingActivity activity) {
        activity.findViewById(R.id.meeting_more).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void hostLocksMutesOnEntryAndMutesAll() {
        Dialog more = openMore(hostMeetingWithAlice());
        assertEquals(View.VISIBLE, more.findViewById(R.id.layout_host_control).getVisibility());

        more.findViewById(R.id.switcher_lock).performClick();
        // The lock is checked first on the server, then in the local meeting's video chat
        // settings.
        waitFor("the meeting is locked", () -> Boolean.TRUE.equals(serverInfo().settings.is_locked));
        waitFor("the lock reaches the meeting here", () -> meeting().getMeetingData().getVideoChatSettings().isLocked());

        more.findViewById(R.id.switcher_mute_on_entry).performClick();
        waitFor("who joins is muted", () -> Boolean.TRUE.equals(serverInfo().settings.is_mute_on_entry));

        // Before it is pressed, the mute-all button shows the VC_M_MuteAll text.
        assertEquals(more.getContext().getString(R.string.VC_M_MuteAll), ((TextView) more.findViewById(R.id.btn_mute_all)).getText().toString());
        more.findViewById(R.id.btn_mute_all).performClick();
        waitFor("Alice's mic muted", () -> Boolean.TRUE.equals(serverParticipant(alice).settings.is_microphone_muted));
        // Mute all mutes Alice but not the host; assertNotEquals against TRUE accepts false or
        // null for the host's own microphone.
        assertNotEquals(Boolean.TRUE, serverParticipant(self).settings.is_microphone_muted);
        more.findViewById(R.id.btn_unmute_all).performClick();
        waitFor("Alice's mic open", () -> Boolean.FALSE.equals(serverParticipant(alice).settings.is_microphone_muted));

        more.findViewById(R.id.switcher_lock).performClick();
        // A second click unlocks, so the server's is_locked must become FALSE, not just stop being
        // TRUE.
        waitFor("the meeting is open again", () -> Boolean.FALSE.equals(serverInfo().settings.is_locked));
    }

    @Test
    public void aParticipantWhoIsNotTheHostGetsNoHostControls() throws Exception {
        Dialog more = openMore(joinAlicesMeeting());

        assertNotEquals(View.VISIBLE, more.findViewById(R.id.layout_host_control).getVisibility());
        // A click on the hidden lock switch must not lock the meeting; Boolean.TRUE.equals treats
        // null and false alike.
        more.findViewById(R.id.switcher_lock).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Boolean.TRUE.equals(serverInfo().settings.is_locked));
        // The click also must not take the user off the call.
        assertTrue(VideoChatService.inst().isOnTheCall());
    }
}
