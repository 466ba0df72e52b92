/*
 * Holds one address-book entry, built through the nested Builder, and exposes it two ways: raw
 * CharSequence getters for display, and string getters for search and for conversion to the
 * Contact protobuf. Only relation and neoUserId can change after construction. getName,
 * getPhoneNumber, getEmail, getUniqueKey, build and toProto each call PatchProxy.proxy first. They
 * return its result when isSupported is true and run their own body otherwise.
 */
package com.norriren.meeting.contact.localcontact;

import android.text.TextUtils;

import com.norriren.meeting.contact.search.ISearchable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.Contact;

import org.jetbrains.annotations.NotNull;

public class LocalContact implements ISearchable {

    /**
     * Static field passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Address-book row id. getUniqueKey combines it with the phone or email, and the adapter uses
     * it to load the avatar.
     */
    private long contactId;

    /**
     * Any of these may be null. getPhoneNumber and getEmail map null to an empty string, but
     * getName calls toString directly, so a name must always be set.
     */
    private CharSequence name;
    private CharSequence phoneNumber;
    private CharSequence email;

    /**
     * Section label. The adapter shows it as the sticky header text and uses its hashCode as the
     * header id, so it must be non-null for any contact that is listed.
     */
    private String groupKey;
    /**
     * Sent as userId in the add request when the relation is NEO_USER.
     */
    private String neoUserId;

    /**
     * Drives the row action in the adapter: NEO_USER gets an Add button, LOCAL gets an Invite
     * button, and FRIEND gets neither label nor click listener in bind.
     */
    public enum Relation {
        FRIEND, NEO_USER, LOCAL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private Relation relation = Relation.LOCAL;

    public long getContactId() {
        return contactId;
    }

    @NotNull
    @Override
    public String getName() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8805);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Throws NullPointerException when the builder set no name.
        return name.toString();
    }

    public CharSequence getRawPhoneNumber() {
        return phoneNumber;
    }

    public CharSequence getRawName() {
        return name;
    }

    public CharSequence getRawEmail() {
        return email;
    }

    @NotNull
    @Override
    public String getPhoneNumber() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8806);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return phoneNumber != null ? phoneNumber.toString() : "";
    }

    @NotNull
    @Override
    public String getEmail() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8807);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return email != null ? email.toString() : "";
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getNeoUserId() {
        return neoUserId;
    }

    public void setNeoUserId(String neoUserId) {
        this.neoUserId = neoUserId;
    }

    /**
     * Prefers the phone and falls back to email when the phone is null or empty. For example, id
     * 42 with phone "555" gives "42_555". With neither set it gives "42_null", because
     * concatenation renders null as that text.
     */
    public String getUniqueKey() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8808);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            return contactId + "_" + phoneNumber;
        } else {
            return contactId + "_" + email;
        }
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    /**
     * Copies every builder field without validation, so null values pass straight through.
     */
    public LocalContact(Builder builder) {
        contactId = builder.contactId;
        neoUserId = builder.neoUserId;
        name = builder.name;
        phoneNumber = builder.phoneNumber;
        email = builder.email;
        groupKey = builder.groupKey;
        relation = builder.relation;
    }

    /**
     * Fields start as null or zero, except relation, which defaults to LOCAL.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private long contactId;
        private CharSequence name;
        private CharSequence phoneNumber;
        private CharSequence email;
        private String groupKey;
        private String neoUserId;
        private Relation relation = Relation.LOCAL;

        public Builder setContactId(long contactId) {
            this.contactId = contactId;
            return this;
        }

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public Builder setPhoneNumber(CharSequence phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setEmail(CharSequence email) {
            this.email = email;
            return this;
        }

        public Builder setGroupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        public Builder setNeoUserId(String neoUserId) {
            this.neoUserId = neoUserId;
            return this;
        }

        public Builder setRelation(Relation relation) {
            this.relation = relation;
            return this;
        }

        public LocalContact build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8810);
            if (patchProxyResult.isSupported) {
                return (LocalContact) patchProxyResult.result;
            }
            return new LocalContact(this);
        }
    }

    /**
     * Uses the null-safe getters, so a missing email or phone becomes an empty string. The
     * identifier is getUniqueKey. A null name still throws through getName.
     */
    public static Contact toProto(LocalContact contact) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{contact}, null, changeQuickRedirect, true, 8809);
        if (patchProxyResult.isSupported) {
            return (Contact) patchProxyResult.result;
        }
        Contact.Builder builder = new Contact.Builder();
        builder.setEmail(contact.getEmail()).setName(contact.getName())
                .setMobile(contact.getPhoneNumber()).setIdentifier(contact.getUniqueKey());
        return builder.buildContact();
    }
}
