package com.ss.video.rtc.engine.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DiffSdpTest {

    private static final String FULL_ANSWER = "v=0\r\n"
            + "m=audio 9 RTP\r\na=sendonly\r\na=ssrc:1 msid:a\r\n"
            + "m=video 9 RTP\r\na=sendonly\r\na=ssrc:2 msid:a\r\n";

    /**
     * After the first full answer has been applied the session turns full mode off, and a later
     * diff answer gives an SDP with only that stream's ssrc lines.
     */
    @Test
    public void diffAnswerAfterFullAnswerCarriesOnlyItsOwnStream() {
        DiffSdp diffSdp = new DiffSdp();
        diffSdp.splitSdp("a", FULL_ANSWER);
        String full = diffSdp.getSdp("a");
        assertTrue(full.contains("a=ssrc:1 msid:a") && full.contains("sendrecv"));

        diffSdp.setFullSdpMode(false);
        diffSdp.addDiff("b", "{\"audio\":\"a=ssrc:3 msid:b\\r\\n\",\"video\":\"a=ssrc:4 msid:b\\r\\n\"}");
        String diff = diffSdp.getSdp("b");

        assertTrue(diff.contains("a=ssrc:3 msid:b") && diff.contains("a=ssrc:4 msid:b"));
        assertFalse(diff.contains("msid:a"));
    }
}
