/*
 * Reads the device's contacts through the Android contacts provider and turns each phone-number
 * row and each email row into a LocalContact. Rows that match the logged-in user's own contact
 * point are left out. loadAllContacts runs the phone query and then the email query, then sorts
 * the combined list by group key, so a person with both a phone and an email appears once per row.
 * Each query catches any exception, logs it and yields an empty list for that query alone.
 */
package com.norriren.meeting.contact.utils

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import com.norriren.meeting.contact.ContactModule
import com.norriren.meeting.contact.localcontact.LocalContact
import com.norriren.meeting.utils.contactlocale.ContactLocaleUtils
import com.ss.android.lark.log.Log
import java.util.LinkedList
import kotlin.jvm.JvmStatic

object ContactProviderHelper {

    private val sortOrder = String.format(
            "%1\$s COLLATE NOCASE",
            ContactsContract.Contacts.DISPLAY_NAME)

    private val projection = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER)

    /**
     * 加载所有手机通讯录联系人
     */
    @JvmStatic
    fun loadAllContacts(context: Context): List<LocalContact> {
        val contactList = LinkedList<LocalContact>()
        contactList.addAll(queryPhoneContacts(context))
        contactList.addAll(queryEmailContacts(context))
        // sortedWith is stable, so entries with equal group keys keep phone rows ahead of email
        // rows. compareValues places a null key before any other.
        return contactList.sortedWith(Comparator { o1, o2 -> compareValues(o1.getGroupKey(), o2.getGroupKey()) })
    }

    private fun queryPhoneContacts(context: Context): List<LocalContact> {
        val contactList = LinkedList<LocalContact>()
        var cursor: Cursor? = null
        val contentResolver = context.contentResolver
        try {
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID), null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " ASC")
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    var number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Dashes and whitespace are stripped, so "555-000 1111" becomes "5550001111".
                    // A number that is empty after stripping is skipped.
                    number = number.replace(("-|\\s+").toRegex(), "")
                    if (TextUtils.isEmpty(number)) {
                        continue
                    }
                    // The login contact point is fetched again for every row. A row is dropped
                    // when that value ends with the number, so a login of "+15550001111" drops the
                    // number "5550001111".
                    val loginContactPoint = getLoginContactPoint()
                    if (loginContactPoint != null && loginContactPoint.endsWith(number)) {
                        continue
                    }
                    var name: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    // A contact without a display name is named by its number, and that name also
                    // feeds the sort key.
                    if (TextUtils.isEmpty(name)) {
                        name = number
                    }
                    // toLong throws on a non-numeric id, and the catch below turns that into an
                    // empty result for the whole query.
                    val data = LocalContact.Builder().setContactId(contactId.toLong())
                            .setPhoneNumber(number)
                            .setName(name)
                            .setGroupKey(ContactLocaleUtils.getInstance().getSortKey(name))
                            .build()
                    contactList.add(data)
                }
                cursor.close()
            }
            return contactList
        } catch (e: Exception) {
            Log.e("ContactProviderHelper", e)
            // Rows already collected are discarded when any row fails.
            return emptyList()
        } finally {
            // Closes the cursor on every exit path, including after an exception.
            if (cursor != null) {
                cursor.close()
            }
        }

    }

    private fun getLoginContactPoint(): String? {
        return ContactModule.getDependency().getLoginInfo()?.contactPoint
    }


    private fun queryEmailContacts(context: Context): List<LocalContact> {
        val contactList = LinkedList<LocalContact>()
        var cursor: Cursor? = null
        val contentResolver = context.contentResolver
        try {
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.CONTACT_ID), null, null, ContactsContract.CommonDataKinds.Email.SORT_KEY_PRIMARY + " ASC")
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    // Columns are read by position in the projection's order: 0 is the address and
                    // 1 is the display name.
                    val email = cursor.getString(0)
                    if (TextUtils.isEmpty(email)) {
                        continue
                    }
                    val loginContactPoint = getLoginContactPoint()
                    // This is the same suffix test used for phone numbers, so an email equal to
                    // the login contact point is dropped.
                    if (loginContactPoint != null && loginContactPoint.endsWith(email)) {
                        continue
                    }
                    // A missing display name falls back to the email address.
                    val name = cursor.getString(1).let { if (TextUtils.isEmpty(it)) email else it }
                    val data = LocalContact.Builder().setContactId(contactId.toLong())
                            .setEmail(email)
                            .setName(name)
                            .setGroupKey(ContactLocaleUtils.getInstance().getSortKey(name))
                            .build()
                    contactList.add(data)
                }
                cursor.close()
            }
            return contactList
        } catch (e: Exception) {
            Log.e("ContactProviderHelper", e)
            return emptyList()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }
}
