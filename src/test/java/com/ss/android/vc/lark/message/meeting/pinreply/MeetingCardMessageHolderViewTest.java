/*
 * Binds two meeting card holders to the same ongoing video chat, recycles the first as a list does
 * when a row scrolls away, and checks that the second card's status text still changes as time
 * passes. If recycling one card stopped the other from updating, the text would stay the same and
 * the assertion would fail.
 */
package com.ss.android.vc.lark.message.meeting.pinreply;

import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.vc.dto.VideoChatContent;
import com.ss.android.vc.lark.message.meeting.cardview.VideoMeetingMessageViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Meeting cards in a list of messages (pins), as the list's adapter makes, binds and recycles them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeetingCardMessageHolderViewTest {

    @Test
    public void cardOnScreenKeepsTickingWhenAnEarlierCardIsRecycled() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingCardMessageHolderView cards = new MeetingCardMessageHolderView(page);
        VideoMeetingMessageViewHolder first = cards.createViewHolder(new FrameLayout(page));
        VideoMeetingMessageViewHolder second = cards.createViewHolder(new FrameLayout(page));
        VideoChatContent content = new VideoChatContent();
        content.type = 1;
        content.status = VideoChatContent.STATUS_ONGOING;
        // Started 65 seconds before the bind, so the meeting is already past its first minute when
        // both cards show it.
        content.startTime = System.currentTimeMillis() - 65_000L;
        content.participantIds = Arrays.asList("u-1", "u-2");
        cards.onBindViewHolder(first, 0, new MessageInfo(new Message("msg-1", Message.Type.VIDEO_CHAT, content), null));
        // Both messages carry the same content object and differ only in their ids and their
        // positions, 0 and 1.
        cards.onBindViewHolder(second, 1, new MessageInfo(new Message("msg-2", Message.Type.VIDEO_CHAT, content), null));

        // The first card scrolls off and is recycled; the second stays on screen.
        cards.notifyItemRecycled(first);
        // Read before any time passes, as the value the later text must differ from.
        String shown = second.statusTv.getText().toString();
        // The sleep moves the wall clock that startTime was measured against by more than a
        // second; idling the main looper for a second then runs whatever the card has posted for
        // that span.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNotEquals(shown, second.statusTv.getText().toString());
    }
}
