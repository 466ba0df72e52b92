/*
 * A mutable chatter record behind OpenChatter, filled field by field through setters. Most getters
 * return their field. isBot and isCustomer are derived from the type and the tenant id, and
 * getDesc hands out the description under its interface type. getAccess ignores every field.
 * Because the class is Serializable, a serialized chatter carries its ChatterDescription, which is
 * Serializable too, and its enum type.
 */
package com.ss.android.lark.chat.entity.chatter;

import com.ss.android.lark.chat.export.entity.chatter.IAccess;
import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;

import java.io.Serializable;

/**
 * A user or bot of the chat layer, as filled from the server's chatter.
 */
public class Chatter implements OpenChatter, Serializable {
    private String id;
    private String name;
    private String enName;
    private String localizedName;
    private String alias;
    private String avatarKey;
    private long updateTime;
    private String namePinyin;
    private String namePy;
    private String creatorId;
    /**
     * Starts as UNKNOWN, so a chatter whose type was never set counts as neither a user nor a bot.
     */
    private ChatterType type = ChatterType.UNKNOWN;
    private boolean registered;
    private boolean dimission;
    private ChatterDescription description;
    private String tenantId;
    private long zenModeEndTime;

    /**
     * Has the same names and numbers as the exported ChatterType but is a separate type, so values
     * must be converted between the two by number or by name.
     */
    public enum ChatterType {
        UNKNOWN(0),
        USER(1),
        BOT(2);

        private final int number;

        ChatterType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /** The type with this number, UNKNOWN for an unknown one. */
        public static ChatterType valueOf(int number) {
            // A linear search over the constants: valueOf(2) gives BOT, valueOf(7) gives UNKNOWN.
            // This overloads the enum's built-in valueOf(String) and does not replace it.
            for (ChatterType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    @Override
    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    @Override
    public String getNamePy() {
        return namePy;
    }

    public void setNamePy(String namePy) {
        this.namePy = namePy;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public ChatterType getType() {
        return type;
    }

    public void setType(ChatterType type) {
        this.type = type;
    }

    @Override
    public boolean isBot() {
        // UNKNOWN and USER both give false.
        return type == ChatterType.BOT;
    }

    /** A customer (C-end user) belongs to no organisation: tenant id "0". */
    public boolean isCustomer() {
        // A null tenant id gives false rather than an exception, because the literal is the
        // receiver of equals.
        return "0".equals(tenantId);
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    @Override
    public boolean isDimission() {
        return dimission;
    }

    /** Marks the chatter as having left the company. */
    public void setDimission() {
        // Nothing on this class clears the flag, so once set it stays true for this object.
        this.dimission = true;
    }

    public ChatterDescription getDescription() {
        return description;
    }

    public void setDescription(ChatterDescription description) {
        this.description = description;
    }

    @Override
    public IChatterDesc getDesc() {
        // The same object that getDescription returns, seen as IChatterDesc; null while no
        // description has been set.
        return description;
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public long getZenModeEndTime() {
        return zenModeEndTime;
    }

    public void setZenModeEndTime(long zenModeEndTime) {
        this.zenModeEndTime = zenModeEndTime;
    }

    @Override
    public IAccess getAccess() {
        // Always the no-access value, whatever the chatter's fields hold.
        return IAccess.Companion.getNoAccess();
    }
}
