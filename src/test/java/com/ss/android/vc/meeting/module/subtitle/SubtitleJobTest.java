/*
 * Drives the meeting screen through the test base: it hosts a meeting with one other user and
 * turns subtitles on through the more-settings dialog. The server then speaks as that user, and
 * the tests check the caption in the subtitle control's cache, the subtitle view's adapter and the
 * history list. Both tests use turnOnSubtitles, which needs the fragment's view to exist because
 * it looks up the subtitle view before any click.
 */
package com.ss.android.vc.meeting.module.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;
import com.ss.android.vc.meeting.module.setting.SettingMoreViewControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Subtitles on the meeting page: turned on from the "more" settings, then what Alice says shows
 * as a caption.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubtitleJobTest extends MeetingScreenTestBase {

    @Test
    public void subtitlesTurnedOnShowWhatAliceSays() throws Exception {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        SubtitleView subtitleView = turnOnSubtitles(fragment);
        // Waits on the server's copy of this participant's settings, so the toggle has made the
        // round trip before the view itself is checked.
        waitFor("the server has subtitles on", () -> Boolean.TRUE.equals(serverParticipant(self).settings.is_translation_on));
        waitFor("the subtitles show", () -> subtitleView.getVisibility() == View.VISIBLE);

        // Speaking comes after both waits, so the caption is sent while subtitles are already on.
        server.getVideoChats().speakAs(alice, meetingId, "Shall we start?");
        waitFor("the caption arrives", () -> !meeting().getSubtitleControl().getCacheSubtitle().isEmpty());
        // Reads entry 0, so this relies on no earlier caption having reached the cache in this
        // meeting.
        assertEquals("Shall we start?", meeting().getSubtitleControl().getCacheSubtitle().get(0).mTarget.content);
        // The speaker id must be the user who spoke, not this client.
        assertEquals(alice, meeting().getSubtitleControl().getCacheSubtitle().get(0).mTarget.mSpeakerUserId);
        assertTrue(subtitleView.getSubtitleProvider().getAdapter().getItemCount() > 0);
    }

    @Test
    public void aNewCaptionShowsInTheOpenHistory() throws Exception {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        SubtitleView subtitleView = turnOnSubtitles(fragment);
        waitFor("the history entry shows", () -> subtitleView.findViewById(R.id.subtile_his_open) != null);

        subtitleView.findViewById(R.id.subtile_his_open).performClick();
        ViewGroup historyContent = fragment.getView().findViewById(R.id.history_content);
        // Also waits for a non-zero height, because a RecyclerView with no size lays out no rows
        // and the child-count check below would never pass.
        waitFor("the history is laid out", () -> historyContent.getChildCount() == 1
                && historyContent.getChildAt(0).findViewById(R.id.recyclerview).getHeight() > 0);
        RecyclerView history = historyContent.getChildAt(0).findViewById(R.id.recyclerview);
        server.getVideoChats().speakAs(alice, meetingId, "First the budget.");
        // A child count of one means the new caption was bound as the history's only visible row.
        waitFor("the new line shows in the history", () -> history.getChildCount() == 1);
        assertEquals("First the budget.", ((TextView) history.getChildAt(0).findViewById(R.id.subtitle_target)).getText().toString());
    }

    /** The user opens "more" and taps subtitles; returns the meeting page's subtitle view. */
    private static SubtitleView turnOnSubtitles(InMeetingFragment fragment) {
        // The view is taken before the clicks, as the first child of the subtitle container, and
        // the caller then waits on this same instance to become visible.
        SubtitleView subtitleView = (SubtitleView) ((ViewGroup) fragment.getView().findViewById(R.id.subtitle_content)).getChildAt(0);
        fragment.getView().findViewById(R.id.meeting_more).performClick();
        // Runs pending main-looper work so the more dialog is shown and its decor view holds the
        // subtitle entry before that entry is clicked.
        ShadowLooper.idleMainLooper();
        ((SettingMoreViewControl) fragment.getSettingPresent()).mSettingMoreDialog.getDecorView()
                .findViewById(R.id.setting_more_subtitle).performClick();
        return subtitleView;
    }
}
