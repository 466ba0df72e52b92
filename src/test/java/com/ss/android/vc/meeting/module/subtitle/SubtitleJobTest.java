package com.ss.android.vc.meeting.module.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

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
        SubtitleView subtitleView = (SubtitleView) ((ViewGroup) fragment.getView().findViewById(R.id.subtitle_content)).getChildAt(0);

        fragment.getView().findViewById(R.id.meeting_more).performClick();
        ShadowLooper.idleMainLooper();
        ((SettingMoreViewControl) fragment.getSettingPresent()).mSettingMoreDialog.getDecorView()
                .findViewById(R.id.setting_more_subtitle).performClick();
        waitFor("the server has subtitles on", () -> Boolean.TRUE.equals(serverParticipant(self).settings.is_translation_on));
        waitFor("the subtitles show", () -> subtitleView.getVisibility() == View.VISIBLE);

        server.getVideoChats().speakAs(alice, meetingId, "Shall we start?");
        waitFor("the caption arrives", () -> !meeting().getSubtitleControl().getCacheSubtitle().isEmpty());
        assertEquals("Shall we start?", meeting().getSubtitleControl().getCacheSubtitle().get(0).mTarget.content);
        assertEquals(alice, meeting().getSubtitleControl().getCacheSubtitle().get(0).mTarget.mSpeakerUserId);
        assertTrue(subtitleView.getSubtitleProvider().getAdapter().getItemCount() > 0);
    }
}
