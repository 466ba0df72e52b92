/*
 * Empty marker interface with no methods; IPresentMeetingListener extends it.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface IPresentListener {
}
