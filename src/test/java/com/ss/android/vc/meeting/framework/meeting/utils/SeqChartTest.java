package com.ss.android.vc.meeting.framework.meeting.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The meeting monitor's RTC sequence chart: a node between two parties draws an arrow from one to
 * the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SeqChartTest {

    @Test
    public void seqNodeDrawsTheArrowFromSenderToReceiver() {
        SeqChart chart = new MeetingMonitor().getRtcSeqChart();
        chart.addSeqNode("Client", "Server");
        String content = chart.getContent();
        assertTrue(content, content.contains("Client ->> Server : \n"));
    }
}
