/*
 * Gives access to the current Meeting and its InMeetingPresenter; MeetingProviderHelper casts a
 * Context to this type.
 */
package com.ss.android.vc.meeting.framework.meeting.present;

import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.newuiarch.presenter.InMeetingPresenter;

public interface IMeetingProvider {

    Meeting getMeeting();

    InMeetingPresenter provideViewModel();

}
