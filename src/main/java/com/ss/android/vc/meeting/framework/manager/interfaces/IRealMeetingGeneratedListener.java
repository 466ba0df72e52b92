/*
 * Callback with no arguments that signals a real meeting was generated.
 */
package com.ss.android.vc.meeting.framework.manager.interfaces;

public interface IRealMeetingGeneratedListener {

    /**
     * real meeting generate
     */
    void realMeetingGenerated();
}
