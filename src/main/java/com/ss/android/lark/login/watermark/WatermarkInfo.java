package com.ss.android.lark.login.watermark;

/**
 * What a watermark shows: the user's display name and contact point, the user id, and the
 * language the text is set in. Kept as JSON so other processes can read it.
 */
public class WatermarkInfo {
    private String displayName;
    private String languageTag;
    private String userId;
    private String contactPoint;

    public WatermarkInfo() {
    }

    public WatermarkInfo(String displayName, String languageTag, String userId, String contactPoint) {
        this.displayName = displayName;
        this.languageTag = languageTag;
        this.userId = userId;
        this.contactPoint = contactPoint;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public void setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactPoint() {
        return contactPoint;
    }

    public void setContactPoint(String contactPoint) {
        this.contactPoint = contactPoint;
    }
}
