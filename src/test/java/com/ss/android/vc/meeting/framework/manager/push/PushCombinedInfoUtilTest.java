/*
 * Checks which meeting id PushCombinedInfoUtil.getMeetingId picks from a pushed combined info. The
 * in-meeting info's id comes before the extra info's, the extra info gives an id only for an
 * in-meeting change with at least one entry, and a null info gives null.
 */
package com.ss.android.vc.meeting.framework.manager.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.VideoChatExtraInfo;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * A pushed meeting change is routed to its meeting by the id PushCombinedInfoUtil finds.
 */
public class PushCombinedInfoUtilTest {

    /**
     * An in-meeting entry with only its meeting id set.
     */
    private static InMeetingData data(String meetingId) {
        InMeetingData d = new InMeetingData();
        d.setMeetingId(meetingId);
        return d;
    }

    @Test
    public void inMeetingInfoIdWinsOverExtraInfo() {
        VideoChatCombinedInfo info = new VideoChatCombinedInfo();
        VideoChatInMeetingInfo inMeeting = new VideoChatInMeetingInfo();
        inMeeting.setId("m1");
        VideoChatExtraInfo extra = new VideoChatExtraInfo();
        extra.type = VideoChatExtraInfo.Type.IN_MEETING_CHANGED;
        // Even with a valid in-meeting change naming m2, the in-meeting info's m1 is returned.
        extra.inMeetingDatas = Arrays.asList(data("m2"));
        info.setVideoChatInMeetingInfo(inMeeting);
        info.setVideoChatExtraInfo(extra);

        assertEquals("m1", PushCombinedInfoUtil.getMeetingId(info));
    }

    @Test
    public void extraInfoGivesAnIdOnlyForInMeetingChangesWithData() {
        VideoChatCombinedInfo info = new VideoChatCombinedInfo();
        VideoChatExtraInfo extra = new VideoChatExtraInfo();
        info.setVideoChatExtraInfo(extra);

        extra.type = VideoChatExtraInfo.Type.IN_MEETING_CHANGED;
        // With two entries, m2 then m3, the first is taken.
        extra.inMeetingDatas = Arrays.asList(data("m2"), data("m3"));
        assertEquals("m2", PushCombinedInfoUtil.getMeetingId(info));

        // The right type with an empty list gives null.
        extra.inMeetingDatas = new ArrayList<>();
        assertNull(PushCombinedInfoUtil.getMeetingId(info));

        // Another type gives null even with an entry present.
        extra.type = VideoChatExtraInfo.Type.RINGING_RECEIVED;
        extra.inMeetingDatas = Arrays.asList(data("m2"));
        assertNull(PushCombinedInfoUtil.getMeetingId(info));

        // A null info gives null rather than an exception.
        assertNull(PushCombinedInfoUtil.getMeetingId(null));
    }
}
