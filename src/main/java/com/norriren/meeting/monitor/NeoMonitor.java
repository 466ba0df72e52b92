/*
 * Declares an empty final class with no members.
 */
package com.norriren.meeting.monitor;

public final class NeoMonitor {
}
