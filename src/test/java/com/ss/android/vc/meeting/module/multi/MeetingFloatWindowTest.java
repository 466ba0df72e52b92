/*
 * Drives a joined meeting screen through three steps: minimise it to an overlay window, tap the
 * window to reopen the meeting page, then minimise again and let the host end the meeting.
 * floatView looks the window up again on every call, so each presence check reflects what the
 * window manager holds at that moment. Joining, acting as another user, reading the next started
 * activity and polling all come from the shared meeting-screen base class.
 */
package com.ss.android.vc.meeting.module.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.floatingwindow.FloatView;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The multi-party meeting minimised to its floating window: back to the meeting, and gone when the meeting ends. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingFloatWindowTest extends MeetingScreenTestBase {

    /**
     * Scans every view added through the shadowed window manager and returns the first FloatView,
     * or null when none is attached; the asserts read null as the window being gone.
     */
    private FloatView floatView() {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (View view : windows) {
            if (view instanceof FloatView) {
                return (FloatView) view;
            }
        }
        return null;
    }

    @Test
    public void minimiseToTheWindowBackAndGoneWhenTheMeetingEnds() throws Exception {
        // Grants the draw-over-other-apps permission before joining, so minimising runs with
        // overlays allowed.
        ShadowSettings.setCanDrawOverlays(true);
        ByteRTCMeetingActivity activity = joinAlicesMeeting();
        String meetingId = meeting().getMeetingId();

        activity.findViewById(R.id.minimize).performClick();
        // Runs the queued main-thread work so the activity's finish and the window's attach have
        // happened before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Meeting.DisplayMode.WINDOW, meeting().getDisplayMode());
        assertNotNull(floatView());

        // Back: a tap on the window reopens the meeting page, from the float.
        floatView().performClick();
        Intent back = nextStarted(ByteRTCMeetingActivity.class);
        assertTrue(back.getBooleanExtra(ByteRTCMeetingActivity.KEY_IS_FROM_FLOAT, false));
        // Robolectric does not launch started activities by itself, so the intent is replayed into
        // a new activity; setup takes it through create, start and resume.
        ByteRTCMeetingActivity again = Robolectric.buildActivity(ByteRTCMeetingActivity.class, back).setup().get();
        assertNotNull(again.getOnTheCallFragment());
        // Reopening the meeting page must detach the floating window.
        assertEquals(null, floatView());

        // Minimised again, the host ends the meeting for all: the window goes with it.
        again.findViewById(R.id.minimize).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(floatView());
        // Uses the meeting id captured at the start to end the meeting for everyone as its host.
        actAs(alice, meetingId, SdkVideoChats.END);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        // Polls twice: first until the service is idle, then until the window has been removed.
        waitFor("the window is gone", () -> floatView() == null);
        assertFalse(VideoChatService.inst().isOnTheCall());
    }
}
