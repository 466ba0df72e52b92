/*
 * Builds on MeetingScreenTestBase, which provides the hosted meeting with Alice, the server-side
 * views of meeting and participant, the app and waitFor. It opens the participants dialog from the
 * meeting screen, toggles the lock twice and presses mute all and unmute all, waiting each time
 * for the server state to change. It then opens the invite menu, lays out its list so the rows
 * exist as views, clicks the last row and checks that the clipboard holds the meeting number, both
 * on its own and as /j/<number>.
 */
package com.norriren.meeting.vc.meetingdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norriren.meeting.NeoAppContext;
import com.ss.android.vc.R;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host controls in the participants dialog of a meeting this device hosts (opened from the meeting screen): the lock switch
 * locks and unlocks the meeting on the server, mute all and unmute all reach the other participant,
 * and invite gets the meeting's link from the server and copies it with the meeting number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = NeoAppContext.class)
public class NeoMeetingManagerViewControlTest extends MeetingScreenTestBase {
    @Test
    public void hostLocksMutesAllAndCopiesTheInvitation() {
        ByteRTCMeetingActivity activity = hostMeetingWithAlice();
        Meeting meeting = meeting();
        activity.findViewById(R.id.meeting_participants).performClick();
        // Lets the dialog show before it is read from ShadowDialog.
        ShadowLooper.idleMainLooper();
        // Every control below is looked up under the dialog's decor view.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        View lock = root.findViewById(R.id.switcher_lock);
        // The lock switch toggles, so the first click locks and the second unlocks.
        lock.performClick();
        waitFor("the server locked the meeting", () -> Boolean.TRUE.equals(serverInfo().settings.is_locked));
        lock.performClick();
        // Unlocking must set is_locked to false; a missing value does not pass.
        waitFor("the server unlocked the meeting", () -> Boolean.FALSE.equals(serverInfo().settings.is_locked));

        root.findViewById(R.id.btn_mute_all).performClick();
        waitFor("the server muted Alice", () -> Boolean.TRUE.equals(serverParticipant(alice).settings.is_microphone_muted));
        root.findViewById(R.id.btn_unmute_all).performClick();
        // Any value other than true passes, so false and a missing value both count as unmuted.
        waitFor("the server unmuted Alice", () -> !Boolean.TRUE.equals(serverParticipant(alice).settings.is_microphone_muted));

        root.findViewById(R.id.btn_invite).performClick();
        // The invite menu becomes the latest dialog; the wait lasts until it is showing.
        waitFor("the invite menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(com.norriren.component.ui.suiteui.R.id.lkui_dialog_list_rv);
        // A RecyclerView makes its row views only when laid out, so it is measured at 1080 wide
        // and up to 1920 high, then laid out, before getChildAt is used.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        // text message, other apps when the feature gate is on, then copy link
        boolean otherApps = VideoChatModule.getDependency().getFeatureGatingDependency().isNeoEnable("neo_fg_invite_join_meeting");
        // With the feature gate on, the menu has 3 rows, otherwise 2; either way copy link is the
        // last one.
        assertEquals(otherApps ? 3 : 2, items.getAdapter().getItemCount());
        items.getChildAt(items.getAdapter().getItemCount() - 1).performClick();

        // The number comes from the meeting's video chat; the copied text must contain it both
        // bare and in the /j/ path.
        String number = meeting.getVideoChat().getMeetNumber();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains(number));
        assertTrue(copied, copied.contains("/j/" + number));
    }
}
