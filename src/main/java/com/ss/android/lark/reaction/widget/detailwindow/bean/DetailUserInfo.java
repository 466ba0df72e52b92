package com.ss.android.lark.reaction.widget.detailwindow.bean;

/**
 * One person who gave a reaction, as the reaction's detail list shows them: name, avatar (by url,
 * or by key when there is no url), a status description of a type, and the work status.
 */
public class DetailUserInfo {
    public enum DescriptionType {
        DEFAULT,
        LEAVE,
        MEETING,
        BUSINESS
    }

    private final String userId;
    private final String userName;
    private final String avatarUrl;
    private final String avatarKey;
    private final String description;
    private final DescriptionType descType;
    private final String workStatusDesc;

    public DetailUserInfo(String userId, String userName, String avatarUrl, String avatarKey, String description,
                          DescriptionType descType, String workStatusDesc) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.avatarKey = avatarKey;
        this.description = description;
        this.descType = descType;
        this.workStatusDesc = workStatusDesc;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public String getDescription() {
        return description;
    }

    public DescriptionType getDescType() {
        return descType;
    }

    public String getWorkStatusDesc() {
        return workStatusDesc;
    }
}
