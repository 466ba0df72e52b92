/*
 * Empty marker interface that narrows IPresentListener without adding any methods.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface IPresentMeetingListener extends IPresentListener {
}
