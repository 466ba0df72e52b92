/*
 * Callback that receives each updated in-meeting info object.
 */
package com.ss.android.vc.meeting.module.setting;

import com.ss.android.vc.entity.VideoChatInMeetingInfo;

public interface ISettingsListener {
    void onInMeetingInfoUpdate (VideoChatInMeetingInfo info);
}
