/*
 * Drives the meeting page's topic tap and checks the info dialog it opens, for a plain meeting and
 * for one joined through a calendar group. Each test brings up a meeting on the test server, reads
 * the server's meeting number, then calls tapTopic, which returns the latest shown dialog. The
 * plain dialog shows the title and the number and copies the number to the clipboard. The calendar
 * dialog uses other views and has no plain title view.
 */
package com.ss.android.vc.meeting.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.ss.android.lark.pb.videoconference.v1.JoinCalendarGroupMeetingResponse;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The meeting's info pages: the topic in the meeting opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingInfoPagesTest extends MeetingScreenTestBase {

    @Test
    public void topicOpensMeetingInfoWithTheNumberToCopy() {
        createMeeting("Weekly");
        String number = serverInfo().meet_number;

        Dialog info = tapTopic();
        assertEquals("Weekly", ((TextView) info.findViewById(R.id.meeting_info_dialog_title)).getText().toString());
        // The shown number may carry spaces, so both sides are compared with every space removed;
        // "123 456 789" and "123456789" match.
        assertEquals(number, ((TextView) info.findViewById(R.id.meeting_info_dialog_meetingid)).getText().toString().replace(" ", ""));
        info.findViewById(R.id.meeting_info_dialog_copyid).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace(" ", ""));
    }

    @Test
    public void calendarMeetingTopicOpensCalendarInfo() {
        // A single slot the anonymous callback can write. It ends up holding the response on
        // success or the VcErrorResult on error, and the instanceof check below tells which.
        Object[] answer = new Object[1];
        VcBizSender.joinCalendarGroupMeeting("cal-info", null, false, true, false).postMain()
                .start(new IVcGetDataCallback<JoinCalendarGroupMeetingResponse>() {
                    @Override
                    public void onSuccess(JoinCalendarGroupMeetingResponse data) {
                        answer[0] = data;
                    }

                    @Override
                    public void onError(VcErrorResult errorResult) {
                        answer[0] = errorResult;
                    }
                });
        // Waits for both the call state and the server's meeting before answer and the number are
        // read.
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall() && serverInfo() != null);
        assertTrue(answer[0] instanceof JoinCalendarGroupMeetingResponse);
        String number = serverInfo().meet_number;

        Dialog info = tapTopic();
        // A calendar meeting's dialog has no plain title view, so findViewById gives null here.
        assertNull(info.findViewById(R.id.meeting_info_dialog_title));
        assertEquals(number, ((TextView) info.findViewById(R.id.calendar_dialog_meetingid)).getText().toString().replace(" ", ""));
        assertTrue(((TextView) info.findViewById(R.id.calendar_title)).getText().length() > 0);
    }

    /**
     * Clicks the topic on the last started meeting activity and waits until the newest dialog is
     * showing; whatever dialog is newest at that point is returned.
     */
    private Dialog tapTopic() {
        ActivityController<ByteRTCMeetingActivity> page = openLast(ByteRTCMeetingActivity.class);
        page.get().findViewById(R.id.meeting_topic).performClick();
        waitFor("the info page shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
