/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.norriren.meeting.statistics;

public final class NeoHitPointConstants {
}
