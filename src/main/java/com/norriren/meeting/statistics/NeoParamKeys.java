/*
 * Declares an interface with no constants, methods or other members.
 */
package com.norriren.meeting.statistics;

public interface NeoParamKeys {
}
