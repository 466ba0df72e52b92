/*
 * Read-only view of a chat member for other modules: id, names, avatar key, tenant, bot and
 * dimission flags, zen-mode end time, and access.
 */
package com.ss.android.lark.chat.export.entity.chatter;

/**
 * A chatter as the other modules see it.
 */
public interface OpenChatter {
    String getId();

    String getName();

    String getEnName();

    String getLocalizedName();

    String getAlias();

    String getAvatarKey();

    String getTenantId();

    String getNamePy();

    IChatterDesc getDesc();

    boolean isBot();

    boolean isDimission();

    boolean isRegistered();

    long getZenModeEndTime();

    IAccess getAccess();
}
