package com.ss.android.vc.statistics.monitor;

/**
 * Monitors of the meeting state machine; its name tags the timeout monitor's log lines.
 */
public class StateMachineExceptionMonitor {
}
