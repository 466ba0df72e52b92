/*
 * Declares an empty type for subscriber-side statistics.
 */
package com.ss.video.rtc.engine.statistics;

public class SubscriberStats {
}
