/*
 * Holds two mutable values for calendar info: whether the item is in a calendar, and a unique id
 * string. The constructor sets both, and the setters can change them later.
 */
package com.ss.android.vc.meeting.module.meetingspace.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CalendarInfoBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean inCalendar;
    private String uniqueId;

    public CalendarInfoBean(boolean inCalendar, String uniqueId) {
        this.inCalendar = inCalendar;
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isInCalendar() {
        return inCalendar;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }
}
