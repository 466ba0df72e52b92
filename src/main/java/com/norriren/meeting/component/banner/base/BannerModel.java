/*
 * Copies a server Banner into plain fields and replaces each missing value with a default: 0 for
 * numbers, empty strings for text, false for closable, INFO for the icon and TYPE_NORMAL for the
 * type. After from() builds a model, only setContent, setIcon and setIconVisible change it.
 */
package com.norriren.meeting.component.banner.base;

import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.BannerType;

/**
 * One banner as the home page shows it, made from the server's Banner message.
 * Types: 1 update, 2 notification permission tip, 3 help center, 0 any other (normal) banner.
 */
public class BannerModel {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_NOTIFICATION = 2;
    public static final int TYPE_HELP_CENTER = 3;

    public enum Icon {
        INFO, ALARM, QUESTION
    }

    private int id;
    private int type = TYPE_NORMAL;
    private int priority;
    private String title = "";
    private String content = "";
    private String url = "";
    private Icon icon = Icon.INFO;
    /**
     * from() never sets this, so it stays true until setIconVisible changes it.
     */
    private boolean iconVisible = true;
    private boolean closable;
    private int coolingDays;
    private int maxAppearTimes;
    private int maxRejectTimes;
    private long endTime;

    public static BannerModel from(Banner banner) {
        BannerModel model = new BannerModel();
        // Example: a banner with no weight and no cooldown gets priority 0 and coolingDays 0.
        model.id = valueOf(banner.bannerID);
        model.type = typeOf(banner.bannerType);
        model.priority = valueOf(banner.weight);
        model.title = banner.title != null ? banner.title : "";
        model.content = banner.content != null ? banner.content : "";
        model.url = banner.link != null ? banner.link : "";
        model.icon = iconOf(banner.iconType);
        // The server field is a nullable Boolean; null counts as not closable.
        model.closable = banner.closeable != null && banner.closeable;
        model.coolingDays = valueOf(banner.cooldown);
        model.maxAppearTimes = valueOf(banner.totalAppear);
        model.maxRejectTimes = valueOf(banner.totalReject);
        // A missing end time becomes 0.
        model.endTime = banner.endTime != null ? banner.endTime : 0L;
        return model;
    }

    /**
     * Unboxes a nullable server Integer, mapping null to 0.
     */
    private static int valueOf(Integer value) {
        return value != null ? value : 0;
    }

    private static int typeOf(BannerType bannerType) {
        if (bannerType == null) {
            return TYPE_NORMAL;
        }
        // Only UPGRADE, NOTIFICATION and HELPCENTER get their own type; every other server value,
        // and null, maps to TYPE_NORMAL.
        switch (bannerType) {
            case UPGRADE:
                return TYPE_UPDATE;
            case NOTIFICATION:
                return TYPE_NOTIFICATION;
            case HELPCENTER:
                return TYPE_HELP_CENTER;
            default:
                return TYPE_NORMAL;
        }
    }

    private static Icon iconOf(com.ss.android.lark.pb.videoconference.v1.Icon iconType) {
        if (iconType == null) {
            return Icon.INFO;
        }
        // ALARM and QUESTION map by name; INFO, any other server icon and null all become INFO.
        switch (iconType) {
            case ALARM:
                return Icon.ALARM;
            case QUESTION:
                return Icon.QUESTION;
            default:
                return Icon.INFO;
        }
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same value as getId.
     */
    public int getBannerId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Stores the value as given, without the empty-string default that from() applies to a null.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the icon whether or not isIconVisible is true.
     */
    public Icon getIconType() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public boolean isIconVisible() {
        return iconVisible;
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    public boolean isClosable() {
        return closable;
    }

    public int getCoolingDays() {
        return coolingDays;
    }

    public int getMaxAppearTimes() {
        return maxAppearTimes;
    }

    public int getMaxRejectTimes() {
        return maxRejectTimes;
    }

    public long getEndTime() {
        return endTime;
    }
}
