/*
 * Integer flags: calls handled only serially (0) or in parallel (1).
 */
package com.ss.android.vc.meeting.framework.manager;

public class MultiMeetingPolicy {
    public static final int SERIAL = 0;     //只支持串行通话
    public static final int PARALLEL = 1;   //支持并行通话
}
