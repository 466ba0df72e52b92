/*
 * Builds a meeting card cell through the factory, with a fixed chat context and no-op click
 * callbacks, inflates its view in a plain activity, and binds it to hand-made chat messages. One
 * test binds an ongoing meeting and checks the topic, the number in groups of three, the attendee
 * count, and a status timer that moves with real time. It also checks that join opens the join
 * preview with the meeting id and title. The other test rebinds the same view to the ended meeting
 * and checks the final duration and the hidden join button.
 */
package com.ss.android.vc.lark.message.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.lark.chat.export.ui.message.IMessageContext;
import com.ss.android.lark.chat.export.ui.message.IOpenCellCallback;
import com.ss.android.lark.chat.export.vo.OpenMessageVO;
import com.ss.android.vc.R;
import com.ss.android.vc.dto.VideoChatContent;
import com.ss.android.vc.lark.message.meeting.chatcell.VideoMeetingContentVO;
import com.ss.android.vc.lark.message.meeting.chatcell.VideoMeetingMessageCell;
import com.ss.android.vc.lark.message.meeting.chatcell.VideoMeetingMessageCellFactory;
import com.ss.android.vc.meeting.module.preview.normaljoin.MeetingPreviewNormalJoinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The meeting card of a chat message, as the chat page makes and binds it through the cell factory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingCardCellTest {
    /**
     * chatPage hosts the inflated card, and the join click's started activity is recorded on it.
     */
    private Activity chatPage;
    private VideoMeetingMessageCell cell;
    private View card;

    @Before
    public void createCard() {
        chatPage = Robolectric.buildActivity(Activity.class).setup().get();
        // The context answers session chat-1 with multi-select and read-only both off; clicks and
        // long clicks do nothing, so only the card's own join button acts.
        cell = new VideoMeetingMessageCellFactory().createMessageCell(new IMessageContext() {
            @Override
            public String getSessionId() {
                return "chat-1";
            }

            @Override
            public boolean isMultiSelect() {
                return false;
            }

            @Override
            public boolean isReadOnly() {
                return false;
            }
        }, new IOpenCellCallback<VideoMeetingContentVO>() {
            @Override
            public void onCellClick(View view, OpenMessageVO<VideoMeetingContentVO> message) {
            }

            @Override
            public boolean onCellLongClick(View view, OpenMessageVO<VideoMeetingContentVO> message) {
                return false;
            }
        });
        // The view is created once and rebound in each test, as a recycled list row would be.
        card = cell.onCreateView(LayoutInflater.from(chatPage), new FrameLayout(chatPage));
    }

    @Test
    public void ongoingMeetingTicksAndJoinOpensTheJoinPreview() throws Exception {
        // The meeting started 65 s ago, so the timer reads 01:05, or 01:06 if a second boundary
        // passes before the text is read.
        VideoChatContent content = meetingCard(VideoChatContent.STATUS_ONGOING, System.currentTimeMillis() - 65_000L, 0);

        cell.onBindView(card, 0, message("msg-1", content));

        assertEquals("Weekly sync", text(R.id.meeting_card_topic));
        // The nine-digit meet number is shown in groups of three.
        assertEquals("Meeting ID: 123 456 789", text(R.id.meeting_card_number));
        assertEquals("2 attendees", text(R.id.meeting_card_attendees));
        String shown = text(R.id.meeting_card_status);
        assertTrue(shown, shown.matches("In progress 01:0[56]"));
        // A real sleep moves the wall clock the timer reads, and idling the looper for a second
        // lets the tick redraw; the text must change and land between 01:06 and 01:08.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String later = text(R.id.meeting_card_status);
        assertNotEquals(shown, later);
        assertTrue(later, later.matches("In progress 01:0[6-8]"));

        View join = card.findViewById(R.id.meeting_card_join);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        // The click starts the activity from the chat page, so the intent is read from that
        // activity's shadow.
        Intent started = shadowOf(chatPage).getNextStartedActivity();
        assertEquals(MeetingPreviewNormalJoinActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7100000000000000042", started.getStringExtra(MeetingPreviewNormalJoinActivity.PARAM_MEETING_ID));
        assertEquals("Weekly sync", started.getStringExtra("param_meeting_title"));
    }

    @Test
    public void endedMeetingShowsItsFinalDurationAndStopsTicking() {
        // The start lies 10,000 s back (2 h 46 min 40 s), so a timer still running would show a
        // clearly different value.
        long start = System.currentTimeMillis() - 10_000_000L;
        cell.onBindView(card, 0, message("msg-1", meetingCard(VideoChatContent.STATUS_ONGOING, start, 0)));

        // The same card, recycled for the message of the meeting once ended.
        cell.onBindView(card, 0, message("msg-2", meetingCard(VideoChatContent.STATUS_ENDED, start, start + 3_723_000L)));
        // Two seconds of idling would fire any tick left from the ongoing binding, yet the text
        // must keep the final duration: 3,723,000 ms is 3,723 s, which is 1 h 2 min 3 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("Ended, lasted 01:02:03", text(R.id.meeting_card_status));
        // An ended meeting hides the join button.
        assertEquals(View.GONE, card.findViewById(R.id.meeting_card_join).getVisibility());
    }

    private String text(int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Both participants are of type 1 and the sponsor is the first of them; the attendee line
     * counts the two ids.
     */
    private static VideoChatContent meetingCard(int status, long startTime, long endTime) {
        VideoChatContent content = new VideoChatContent();
        content.type = 1;
        content.meetingId = "7100000000000000042";
        content.topic = "Weekly sync";
        content.meetNumber = "123456789";
        content.status = status;
        content.startTime = startTime;
        content.endTime = endTime;
        content.sponsorId = "u-1";
        content.participantIds = Arrays.asList("u-1", "u-2");
        content.participantTypes = Arrays.asList(1, 1);
        return content;
    }

    /** A chat message carrying the meeting card, as the chat page hands it to the cell. */
    private static OpenMessageVO<VideoMeetingContentVO> message(String id, VideoChatContent content) {
        // The one id serves as message id, cid and local id, so rebinding with a new id changes
        // all three.
        VideoMeetingContentVO vo = new VideoMeetingContentVO(content);
        return new OpenMessageVO<VideoMeetingContentVO>() {
            @Override
            public String getMessageId() {
                return id;
            }

            @Override
            public String getCid() {
                return id;
            }

            @Override
            public String getLocalId() {
                return id;
            }

            @Override
            public String getTraceId() {
                return "";
            }

            @Override
            public boolean isRead() {
                return true;
            }

            @Override
            public boolean hasReactions() {
                return false;
            }

            @Override
            public boolean isDeleted() {
                return false;
            }

            @Override
            public VideoMeetingContentVO getContent() {
                return vo;
            }
        };
    }
}
