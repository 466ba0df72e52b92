/*
 * Integer codes that identify how a preview page was opened, such as launch, card, calendar,
 * interview or meeting number.
 */
package com.ss.android.vc.meeting.module.preview;

public final class PreviewType {
    public static final int TYPE_LAUNCH = 1;
    public static final int TYPE_JOIN_CARD = 2;
    public static final int TYPE_JOIN_CALENDAR = 3;
    public static final int TYPE_JOIN_INTERVIEW = 4;
    public static final int TYPE_JOIN_MEETING_NUMBER = 5;
}
