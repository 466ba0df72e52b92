/*
 * Holds the two banner ids that bypass display limits, and the preference key names; the
 * per-banner keys are prefixes that BannerSpUtils completes with the banner id.
 */
package com.norriren.meeting.component.banner;

public class BannerConstants {

    public static final int ID_HELP_BANNER = 1;
    public static final int ID_OPPORTUNITY_BANNER = 3;

    /**
     * 上次弹出时间
     */
    public static final String KEY_LAST_SHOW_DATE = "sp_key_prefix_banner_last_show_date_";
    public static final String KEY_REJECT_TIMES = "sp_key_prefix_banner_reject_times_";
    public static final String KEY_APPEAR_TIMES = "sp_key_prefix_banner_appear_times_";

    /**
     * These keys take no id suffix: one use timestamp and one day counter, shared by all banners.
     */
    public static final String KEY_USE_DATE = "user_use_date";
    public static final String KEY_USE_DAYS = "user_use_days";
}
