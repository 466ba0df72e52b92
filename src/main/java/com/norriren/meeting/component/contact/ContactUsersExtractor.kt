/*
 * Singleton RxJava Function that maps a contact snapshot response to its contact_users list.
 * fetchContactList applies it through map after its doOnSuccess has already refilled the cached
 * contacts, so callers receive the response's list.
 */
package com.norriren.meeting.component.contact

import com.ss.android.lark.pb.videoconference.v1.Contact
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse
import io.reactivex.functions.Function

internal class ContactUsersExtractor private constructor() :
    Function<GetContactSnapInfoListResponse, List<Contact>> {

    @Throws(Exception::class)
    override fun apply(response: GetContactSnapInfoListResponse): List<Contact> {
        return extractContactUsers(response)
    }

    private fun extractContactUsers(response: GetContactSnapInfoListResponse): List<Contact> {
        return response.contact_users
    }

    companion object {
        val instance = ContactUsersExtractor()
    }
}
