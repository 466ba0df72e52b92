/*
 * Models a contact that can be searched by name, email or phone and serialized, built from a
 * protobuf Contact through fromContact, which also derives a locale sort label from the name.
 * Equality and hashing use only userId, nickName, blockType and avatarKey, so two contacts that
 * differ only in phone, email, sortLabel or isFriend compare equal.
 */
package com.norriren.meeting.contact.model

import com.norriren.meeting.contact.search.ISearchable
import com.norriren.meeting.utils.contactlocale.ContactLocaleUtils
import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.lark.signinsdk.base.log.Log

import java.io.Serializable

open class NeoContact(
    val userId: String,
    nickName: String = "",
    contactPhone: String? = null,
    contactEmail: String? = null,
    sortLabel: String = "",
    avatarKey: String = "",
    isFriend: Boolean = false,
    blockType: Contact.BlockType = Contact.BlockType.UNBLOCKED
) :
    ISearchable, Serializable {
    var nickName: String = nickName
        set(value) {
            field = value
        }

    var contactPhone: String? = contactPhone

    var contactEmail: String? = contactEmail

    var sortLabel: String = sortLabel
        set(value) {
            field = value
        }

    var avatarKey: String = avatarKey
        set(value) {
            field = value
        }

    var isFriend: Boolean = isFriend

    var blockType: Contact.BlockType = blockType
        set(value) {
            field = value
        }

    override val name: String
        get() = nickName

    /**
     * A null or empty email is returned as an empty string, so the searchable fields are never
     * null; phoneNumber below does the same.
     */
    override val email: String
        get() = if (contactEmail.isNullOrEmpty()) "" else contactEmail!!

    override val phoneNumber: String
        get() = if (contactPhone.isNullOrEmpty()) "" else contactPhone!!

    /**
     * Hashes the same four fields that equals compares, so equal contacts get equal hashes; since
     * those fields are mutable, reassigning one changes the hash of a contact already held in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var hash = userId.hashCode()
        hash = hash * 37 + nickName.hashCode()
        hash = hash * 37 + blockType.hashCode()
        return hash * 37 + avatarKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NeoContact) {
            return false
        }
        return userId == other.userId && nickName == other.nickName && blockType == other.blockType &&
                avatarKey == other.avatarKey
    }

    companion object {
        /**
         * A null or empty name skips the locale lookup and yields an empty sortLabel; avatarKey
         * always starts empty and isFriend false, and the label lookup time is logged.
         */
        fun fromContact(contact: Contact): NeoContact {
            val beginTime = System.currentTimeMillis()
            val sortLabel = if (contact.name.isNullOrEmpty()) ""
            else ContactLocaleUtils.getInstance().getLabel(contact.name)
            Log.i("NeoContact", "get label cost: " + (System.currentTimeMillis() - beginTime))
            return NeoContact(
                contact.user_id, contact.name, contact.mobile, contact.email, sortLabel, "",
                false, contact.block_type
            )
        }
    }
}
