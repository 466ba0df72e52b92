/*
 * Feeds hand-built volume reports, timestamped in milliseconds, straight into the calculator and
 * records every speaker list it hands to the listener. The report at 1000 ms yields nothing, and
 * only the one at 2000 ms emits a list, ordered loudest first. A speaker whose volume stays too
 * low is left out. A speaker who keeps talking holds first place for a while even against a louder
 * one, but one who goes silent is replaced at once.
 */
package com.ss.android.vc.meeting.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.vc.irtc.RtcAudioVolumeInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The active speaker of a meeting (the grid's first place) comes from the engine's volume reports.
 */
public class ActiveSpeakerCalculatorTest {

    private ActiveSpeakerCalculator calculator;
    /**
     * Each listener call is appended here, so the size counts emitted rankings and get(i).get(0)
     * is the first speaker of ranking i.
     */
    private final List<List<String>> reports = new ArrayList<>();

    @Before
    public void setUp() {
        calculator = new ActiveSpeakerCalculator();
        calculator.setMSpeakListener(reports::add);
    }

    /**
     * Takes alternating uid and volume arguments, so ("a", 40, "b", 90) becomes two infos; an odd
     * trailing argument is dropped by the integer division.
     */
    private static RtcAudioVolumeInfo[] volumes(Object... uidAndVolume) {
        RtcAudioVolumeInfo[] infos = new RtcAudioVolumeInfo[uidAndVolume.length / 2];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new RtcAudioVolumeInfo((String) uidAndVolume[2 * i], (Integer) uidAndVolume[2 * i + 1]);
        }
        return infos;
    }

    @Test
    public void loudestSpeakerOfAWindowIsReportedFirst() {
        calculator.onAudioVolumeIndication(volumes("a", 40, "b", 90), 1000);
        assertTrue(reports.isEmpty());
        calculator.onAudioVolumeIndication(volumes("a", 40, "b", 90), 2000);
        assertEquals(1, reports.size());
        assertEquals("b", reports.get(0).get(0));
        // a's summed volume (80) passes the threshold too, b's (180) is louder
        assertEquals(2, reports.get(0).size());
    }

    @Test
    public void quietWindowsReportNothing() {
        calculator.onAudioVolumeIndication(volumes("a", 10), 1000);
        calculator.onAudioVolumeIndication(volumes("a", 10), 2000);
        assertTrue(reports.isEmpty());
    }

    @Test
    public void speakerKeepsTheFloorForTheHoldTimeWhileStillSpeaking() {
        // Two reports a second apart are needed before the first ranking appears, as in the first
        // test.
        calculator.onAudioVolumeIndication(volumes("a", 100), 1000);
        calculator.onAudioVolumeIndication(volumes("a", 100), 2000);
        assertEquals("a", reports.get(0).get(0));
        // b is louder a second later, but a still speaks and holds the floor
        calculator.onAudioVolumeIndication(volumes("a", 60, "b", 200), 3000);
        assertEquals(1, reports.size());
        // after the hold time b takes over
        calculator.onAudioVolumeIndication(volumes("a", 60, "b", 200), 4500);
        assertEquals("b", reports.get(reports.size() - 1).get(0));
    }

    @Test
    public void newSpeakerTakesOverAtOnceWhenTheOldOneStopped() {
        calculator.onAudioVolumeIndication(volumes("a", 100), 1000);
        calculator.onAudioVolumeIndication(volumes("a", 100), 2000);
        // a sends nothing at 3000 ms, so b ranks first without waiting out a hold time.
        calculator.onAudioVolumeIndication(volumes("b", 100), 3000);
        assertEquals("b", reports.get(reports.size() - 1).get(0));
    }
}
