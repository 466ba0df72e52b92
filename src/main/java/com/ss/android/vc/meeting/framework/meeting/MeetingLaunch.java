/*
 * Opens MeetingActivity, passing the given id as an intent extra under the activity's own
 * meeting-id key, so the activity can read it back.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.content.Context;
import android.content.Intent;

public class MeetingLaunch {

    public static final String MEETING_ID = MeetingActivity.KEY_MEETING_ID;

    private MeetingWindow mMeeingWindow;

    public void startMeetingActivity(Context context, String messageId){
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra(MeetingLaunch.MEETING_ID,  messageId);
        context.startActivity(intent);
    }

    public void startMeetingWindow(Context context, String messageId) {
    }
}
