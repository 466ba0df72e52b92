package com.norriren.meeting.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device id: the app takes a device id from the log server only when it lies in the range that
 * server hands out (the bits above bit 52 equal 0x10).
 */
@RunWith(RobolectricTestRunner.class)
public class NeoDidHackTest {

    @Test
    public void onlyIdsInTheServersRangeAreValid() {
        long first = 1L << 56;
        assertTrue(NeoDidHack.isValidDid(String.valueOf(first)));
        assertTrue(NeoDidHack.isValidDid(String.valueOf(first + (1L << 52) - 1)));

        assertFalse(NeoDidHack.isValidDid(String.valueOf(first + (1L << 52))));
        assertFalse(NeoDidHack.isValidDid(String.valueOf(first - 1)));
        assertFalse(NeoDidHack.isValidDid("-" + first));
        assertFalse(NeoDidHack.isValidDid("not-a-number"));
        assertFalse(NeoDidHack.isValidDid(""));
        assertFalse(NeoDidHack.isValidDid(null));
    }
}
