/*
 * Wraps a counting listener in NeoJumpIntercept with the default strategy and clicks with a null
 * view; the listener must run exactly once.
 */
package com.norriren.meeting.app.main.intercept;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NeoJumpInterceptTest {

    @Test
    public void aClickThatIsNotInterceptedRunsTheWrappedListener() {
        int[] clicks = {0};
        new NeoJumpIntercept(v -> clicks[0]++, new NeoJumpStrategyImpl()).onClick(null);
        assertEquals(1, clicks[0]);
    }
}
