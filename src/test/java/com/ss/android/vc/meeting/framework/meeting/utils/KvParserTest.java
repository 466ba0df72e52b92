/*
 * Checks that KvParser's helpers turn the integer constants used by the meeting state machine into
 * their constant names, and that the annotation text on an RTC error constant can be read back.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The state-machine logs name states, events and RTC errors through KvParser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KvParserTest {

    @Test
    public void namesStatesEventsAndErrorsByTheirConstants() {
        assertEquals("IDLE", KvParser.Helper.stateName(5));
        assertEquals("ONTHECALL", KvParser.Helper.stateName(4));
        assertEquals("EVENT_LEAVE", KvParser.Helper.eventName(103));
        assertEquals("ERROR_CODE_JOIN_ROOM", KvParser.Helper.byteErrorName(-1001));
        assertEquals("加入房间失败", KvParser.getAnnotation(
                com.ss.android.vc.meeting.framework.meeting.IByteRtcError.class, -1001));
    }

    @Test
    public void unknownValuesGiveEmptyNameAndNullDescription() {
        // An event value with no matching constant gives an empty name, while its description
        // comes back as the four-letter text "null".
        assertEquals("", KvParser.Helper.eventName(4242));
        assertEquals("null", KvParser.Helper.eventDescription(4242));
    }
}
