/*
 * Presenter contract for the more-settings panel: feature-flag queries, dismissal and a
 * record-status refresh, plus the record and subtitle on/off callbacks it inherits.
 */
package com.ss.android.vc.meeting.module.setting;

import com.ss.android.vc.meeting.module.record.OnRecordOnOffListener;
import com.ss.android.vc.meeting.module.subtitle.OnSubtutleOnOffListener;

public interface IMeetingSettingPresent extends OnRecordOnOffListener, OnSubtutleOnOffListener {
    void dismiss();

    boolean isSettingMoreFg();

    boolean isSubtitleFg();

    boolean isRecordFg();

    boolean isFollowFg();

    boolean isMuteOnEntryFg();

    void notifyRecordDataChange();
}
