/*
 * Holds the key string under which a meeting id is stored.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface MeetingKey {

    String MEEING_ID = "key_meeing_id";
}
