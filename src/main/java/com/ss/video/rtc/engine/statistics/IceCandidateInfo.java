/*
 * Declares an empty type used as the element of candidate lists.
 */
package com.ss.video.rtc.engine.statistics;

public class IceCandidateInfo {
}
