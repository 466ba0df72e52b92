/*
 * Ends a one-to-one call or a meeting and checks the feedback screen that follows it, then sends a
 * rating from that screen and reads it back from the test server. The ended call's VideoChat
 * travels in the started intent under FeedbackDialog.VIDEO_CHAT_INFO, and the screen is built from
 * that intent. A good rating is sent on its own tap, while a bad one waits for a ticked reason.
 * The last test keeps the transport away while the page lives, to see the reasons stored in the
 * shared FeedbackDialog.
 */
package com.ss.android.vc.meeting.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.lark.sdk.SdkVideoChats;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.sdk.SdkTransport;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.ss.android.vc.entity.FeedbackReasons;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Feedback after a call or a meeting: its page closes, the feedback screen opens for it and sends the rating (a poor one with its reasons); reasons that come after it closed are kept. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackAfterMeetingTest extends MeetingScreenTestBase {

    @Test
    public void feedbackScreenOpensAfterTheCallAndSendsTheRating() {
        // Starts an outgoing call to Alice; Alice's accept through actAs is what puts this side on
        // the call.
        VideoChatService.inst().launchVideoChat(chatter(alice, aliceName), "chat-1", "contact", false, false);
        waitFor("server knows the call", () -> meeting() != null && meeting().getMeetingId() != null && serverInfo() != null);
        String meetingId = meeting().getMeetingId();
        actAs(alice, meetingId, SdkVideoChats.ACCEPT);
        waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());
        ActivityController<ByteRTCVideoChatActivity> call = openLast(ByteRTCVideoChatActivity.class);

        call.get().findViewById(R.id.hangup).performClick();
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        assertTrue(call.get().isFinishing());
        // The page is taken through its lifecycle to destroy before the started intent is read.
        call.pause().stop().destroy();

        // The call page's end hands the finished call to the feedback screen.
        Intent feedback = nextStarted(FeedbackDialogActivity.class);
        VideoChat rated = (VideoChat) feedback.getSerializableExtra(FeedbackDialog.VIDEO_CHAT_INFO);
        assertEquals(meetingId, rated.getId());
        // Built with the intent so the screen gets the finished call to rate.
        FeedbackDialogActivity page = Robolectric.buildActivity(FeedbackDialogActivity.class, feedback).setup().get();
        assertFalse(page.isFinishing());

        // A good rating is sent at once and the page closes; the server keeps it for that call.
        page.findViewById(R.id.feed_back_awesome).performClick();
        assertTrue(page.isFinishing());
        // The page has already closed, and the rating reaches the server afterwards, so it is
        // polled.
        waitFor("the server has the rating",
                () -> server.getVideoChats().getFeedback(meetingId, self) == SubmitFeedbacksRequest.Quality.Good);
    }

    @Test
    public void feedbackScreenOpensAfterAMeeting() {
        createMeeting("Weekly");
        String meetingId = meeting().getMeetingId();
        ActivityController<ByteRTCMeetingActivity> page = openLast(ByteRTCMeetingActivity.class);

        // Leaves through the meeting's state machine instead of a button.
        send(meeting(), SmEvents.EVENT_LEAVE);
        waitFor("idle", () -> !VideoChatService.inst().isOngoing());
        page.pause().stop().destroy();

        Intent feedback = nextStarted(FeedbackDialogActivity.class);
        VideoChat rated = (VideoChat) feedback.getSerializableExtra(FeedbackDialog.VIDEO_CHAT_INFO);
        assertEquals(meetingId, rated.getId());

        // A poor rating lists the server's reasons; one ticked, it is sent with the rating.
        FeedbackDialogActivity rating = Robolectric.buildActivity(FeedbackDialogActivity.class, feedback).setup().get();
        rating.findViewById(R.id.feed_back_bad).performClick();
        RecyclerView reasons = rating.findViewById(R.id.feedback_negative_reasons);
        waitFor("the reasons are listed", () -> reasons.getAdapter().getItemCount() > 0);
        // The confirm button stays disabled until a reason is ticked.
        assertFalse(rating.findViewById(R.id.confirm_feed_back).isEnabled());
        // The RecyclerView makes its rows only when measured and laid out, so without this
        // getChildAt(0) would be null.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        CheckBox echo = (CheckBox) reasons.getChildAt(0);
        // The row shows the label "Echo" while the server receives the key "av_echo", as the last
        // assertion shows.
        assertEquals("Echo", echo.getText().toString());
        echo.performClick();
        rating.findViewById(R.id.confirm_feed_back).performClick();
        waitFor("the server has the rating", () -> server.getVideoChats().getFeedback(meetingId, self) == SubmitFeedbacksRequest.Quality.Bad);
        assertEquals(Collections.singletonList("av_echo"), server.getVideoChats().getFeedbackReasons(meetingId, self));
    }

    @Test
    public void closingThePageBeforeTheReasonsComeKeepsThemForTheNext() {
        // Starts from an empty reasons bundle in the shared FeedbackDialog instance, so the final
        // wait depends on reasons stored after this point.
        FeedbackDialog.getInstance().setFeedbackReasons(new FeedbackReasons.FeedbackReasonBundle());
        // The server answers only after the page is closed.
        SdkTransport transport = SdkSender.getTransport();
        // With no transport for the page's whole life, the reasons can only arrive once the
        // transport is put back after destroy.
        SdkSender.setTransport(null);
        Robolectric.buildActivity(FeedbackDialogActivity.class).setup().pause().stop().destroy();
        SdkSender.setTransport(transport);
        // Passes once the shared FeedbackDialog reports its data ready, with no page open.
        waitFor("the reasons are kept", () -> !FeedbackDialog.feedbackDataNotReady());
    }
}
