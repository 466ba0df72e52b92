/*
 * Owns one RTC sequence chart, titled CHART_RTC_SEQ, which callers fill through getRtcSeqChart and
 * dump with rtcSeqChartPrint.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.log.Logger;

public class MeetingMonitor {
    private static final String TAG = "MeetingMonitor@";
    public static ChangeQuickRedirect changeQuickRedirect;
    private SeqChart mRtcSeqChart = new SeqChart.RtcSeqBuilder().setTitle(SeqChart.RtcSeqBuilder.CHART_RTC_SEQ).build();

    public SeqChart getRtcSeqChart() {
        return mRtcSeqChart;
    }

    /**
     * Writes to both Logger and Android Log. SeqChart.addNode clears content after each flush, so
     * this shows only nodes added since the last flush.
     */
    public void rtcSeqChartPrint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27932).isSupported) {
            return;
        }
        Logger.d(TAG, "\n" + mRtcSeqChart.getContent());
        Log.d(TAG, "\n" + mRtcSeqChart.getContent());
    }
}
