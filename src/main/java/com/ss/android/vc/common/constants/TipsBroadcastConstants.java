/*
 * Shared string constants: two tips broadcast action names, for show and update, and three names:
 * type, duration and message.
 */
package com.ss.android.vc.common.constants;

public class TipsBroadcastConstants {
    public static final String ACTION_TIPS_SHOW = "tips_show";
    public static final String ACTION_TIPS_UPDATE = "tips_update";

    public static final String TYPE = "type";
    public static final String DURATION = "duration";
    public static final String MESSAGE = "message";
}
