/*
 * Aggregates byte counters kept per key in four sample maps into an RtcStats object and hands it
 * to the engine's event handler on a two-second cycle. start posts beginReporting, which marks the
 * observer running and schedules reportStats, and each reportStats run schedules the next one. A
 * tick sums every list in each map, reports the totals plus rates derived from the change since
 * the previous tick, stores the sums as the new baselines and clears activeKeys, but only when
 * activeKeys has entries. stop posts reset, which clears the maps and baselines and bumps
 * generation so that any tick already scheduled does nothing.
 */
package com.ss.video.rtc.engine.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

// Sums the sample maps every two seconds and reports RTC statistics

public class RTCStatsObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean running = false;
    private long startTimeMillis;
    /**
     * Sums from the previous report, the baselines for the rate deltas; lastSumB, lastSumC,
     * lastSumD and lastSumE pair with firstSampleMap, secondSampleMap, thirdSampleMap and
     * fourthSampleMap.
     */
    private int lastSumB;
    private int lastSumC;
    private int lastSumE;
    private int lastSumD;
    private int lastTotalBc;
    private int lastTotalDe;

    private IRtcEngineEventHandler.RtcStats rtcStats = new IRtcEngineEventHandler.RtcStats();
    private Map<String, ArrayList<Long> > firstSampleMap = new HashMap<>();
    private Map<String, ArrayList<Long> > secondSampleMap = new HashMap<>();
    private Map<String, ArrayList<Long> > thirdSampleMap = new HashMap<>();
    private Map<String, ArrayList<Long> > fourthSampleMap = new HashMap<>();
    private Set<String> activeKeys = new HashSet<>();
    /**
     * Bumped by reset; each scheduled tick captures the value when scheduled and runs only if it
     * still matches, which ends the chain of a stopped cycle. Volatile so a scheduled tick sees
     * the increment made by reset.
     */
    private volatile int generation;

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41094).isSupported) {
            return;
        }
        if (running) {
            return;
        }

        ThreadPool.execute(() -> beginReporting());
    }

    private void beginReporting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41104).isSupported) {
            return;
        }
        // Checked again here because two start calls can both pass the check in start before
        // either posted task sets running.
        if (running) {
            return;
        }
        running = true;
        startTimeMillis = System.currentTimeMillis();
        final int gen = generation;
        ThreadPool.schedule(() -> { if (gen == generation) reportStats(); }, 2, TimeUnit.SECONDS);
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41095).isSupported) {
            return;
        }
        ThreadPool.execute(() -> reset());
    }

    private void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41103).isSupported) {
            return;
        }
        running = false;
        // Invalidates the tick already scheduled, so a later start begins a fresh chain instead of
        // running two.
        generation++;
        startTimeMillis = 0;
        rtcStats.reset();
        secondSampleMap.clear();
        firstSampleMap.clear();
        thirdSampleMap.clear();
        fourthSampleMap.clear();
        lastTotalBc = 0;
        lastTotalDe = 0;
        lastTotalBc = 0;
        lastTotalDe = 0;
        lastSumB = 0;
        lastSumC = 0;
        lastSumD = 0;
        lastSumE = 0;
    }

    private void reportStats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41096).isSupported) {
            return;
        }
        if (!running) {
            return;
        }
        // With no active keys nothing is reported and the baselines stay as they are, but the next
        // tick is still scheduled.
        if (!activeKeys.isEmpty()) {

            rtcStats.reset();
            // Rounded to the nearest second: 4600 ms gives 4.6 + 0.5 = 5.1, truncated to 5, and
            // 4400 ms gives 4.
            rtcStats.totalDuration =
                (int)(0.5 + (double)(System.currentTimeMillis() - startTimeMillis) / 1000);
            rtcStats.activeKeyCount = activeKeys.size();

            int sumB = 0;
            int sumC = 0;
            int sumE = 0;
            int sumD = 0;

            for (Map.Entry < String, ArrayList < Long >> entry : firstSampleMap.entrySet()) {
                ArrayList < Long > values = entry.getValue();
                for (long value : values) {
                    sumB += value;
                }
            }

            for (Map.Entry < String, ArrayList < Long >> entry : secondSampleMap.entrySet()) {
                ArrayList < Long > values = entry.getValue();
                for (long value : values) {
                    sumC += value;
                }
            }

            for (Map.Entry < String, ArrayList < Long >> entry : thirdSampleMap.entrySet()) {
                ArrayList < Long > values = entry.getValue();
                for (long value : values) {
                    sumD += value;
                }
            }

            for (Map.Entry < String, ArrayList < Long >> entry : fourthSampleMap.entrySet()) {
                ArrayList < Long > values = entry.getValue();
                for (long value : values) {
                    sumE += value;
                }
            }

            // totalBc combines the first two maps and totalDe the last two, with sumD taken from
            // thirdSampleMap and sumE from fourthSampleMap.
            int totalBc = sumB + sumC;
            int totalDe = sumE + sumD;

            // byte deltas over the two second interval, converted to kbit/s
            rtcStats.firstGroupBytes = totalBc;
            rtcStats.secondGroupBytes = totalDe;
            // Example: totalBc rising from 100000 to 356000 gives 256000 * 8 / 1024 / 2 = 1000
            // kbit/s, with integer division dropping fractions. The first report after reset
            // measures against zero baselines.
            rtcStats.firstGroupKBitRate = (totalBc - lastTotalBc) * 8 / 1024 / 2;
            rtcStats.secondGroupKBitRate = (totalDe - lastTotalDe) * 8 / 1024 / 2;
            rtcStats.thirdKBitRate = (sumD - lastSumD) * 8 / 1024 / 2;
            rtcStats.fourthKBitRate = (sumE - lastSumE) * 8 / 1024 / 2;
            rtcStats.firstKBitRate = (sumB - lastSumB) * 8 / 1024 / 2;
            rtcStats.secondKBitRate = (sumC - lastSumC) * 8 / 1024 / 2;

            IRtcEngineEventHandler handler = RtcEngineImpl.getEventHandler();
            // The stats are dropped when the engine has no event handler, but the baselines still
            // advance.
            if (handler != null) {
                handler.onRtcStats(rtcStats);
            }

            lastTotalBc = totalBc;
            lastTotalDe = totalDe;
            lastSumB = sumB;
            lastSumC = sumC;
            lastSumE = sumE;
            lastSumD = sumD;

            // Keys must be marked active again before the next tick for another report to be sent.
            activeKeys.clear();

        }

        final int gen = generation;
        ThreadPool.schedule(() -> { if (gen == generation) reportStats(); }, 2, TimeUnit.SECONDS);
    }

    public void appendZeroSampleAsync(String publicationId, String key) {
        if (PatchProxy.proxy(new Object[]{publicationId, key}, this, changeQuickRedirect, false, 41098).isSupported) {
            return;
        }
        ThreadPool.execute(() -> appendZeroSample(key));
    }

    private void appendZeroSample(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 41101).isSupported) {
            return;
        }
        String keyWithSuffix = key + '-' + System.currentTimeMillis();
        // Zeros are appended only to lists that already exist for key; no new entries are created,
        // and a zero leaves every sum unchanged.
        if (firstSampleMap.containsKey(key)) {
            firstSampleMap.get(key).add(0L);
        }
        if (thirdSampleMap.containsKey(key)) {
            thirdSampleMap.get(key).add(0L);
        }
        if (secondSampleMap.containsKey(key)) {
            secondSampleMap.get(key).add(0L);
        }
        if (fourthSampleMap.containsKey(key)) {
            fourthSampleMap.get(key).add(0L);
        }
    }



}
