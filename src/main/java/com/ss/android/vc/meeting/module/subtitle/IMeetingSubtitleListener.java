/*
 * Callback contract for meeting subtitle events: a final subtitle line, a subtitle status change,
 * a settings change (on/off and languages), and a timeout.
 */
package com.ss.android.vc.meeting.module.subtitle;

import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.MeetingSubtitleData;

public interface IMeetingSubtitleListener {

    void onPushMeetingSubtitle(MeetingSubtitleData meetingSubtitleData);

    void onPushSubtitleStatus(InMeetingData.SubtitleStatusData subtitleStatusData);

    void onSubtitleSettingChange(boolean isOn, String sourceLanguage, String targetLanguage);

    void onSubtitleTimeout();

}
