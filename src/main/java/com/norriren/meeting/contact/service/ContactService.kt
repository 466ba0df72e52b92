/*
 * Filters contacts by a keyword, checking the name, the phone number and the email without regard
 * to case, and records each hit as a SearchResult with its offset and the field that matched.
 * filterContacts, the interface entry point, only delegates to search.
 */
package com.norriren.meeting.contact.service

import com.norriren.meeting.contact.search.ISearchable
import com.norriren.meeting.contact.search.SearchResult
import com.norriren.meeting.contact.search.SearchType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

class ContactService : IContactService {

    fun search(keyword: String, originList: List<ISearchable>): List<SearchResult> {
        // A hotfix patch held in changeQuickRedirect may take over the call; if it reports
        // support, its result is returned and the local matching is skipped.
        val proxyResult = PatchProxy.proxy(arrayOf(keyword, originList), this, changeQuickRedirect, false, 9015)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<SearchResult>
        }
        val result: MutableList<SearchResult> = LinkedList()
        // Each field is tested on its own, so one contact can give up to three results, in name,
        // phone, email order; an empty keyword matches every field at offset 0.
        for (searchable in originList) {
            if (searchable.name.contains(keyword, true)) {
                result.add(SearchResult(searchable, searchable.name.indexOf(keyword, 0, true), keyword, searchable.name, SearchType.firstType))
            }

            // Whitespace is removed before matching and the offset refers to the stripped text:
            // phone "138 5555" with keyword "55" becomes "1385555" and gives offset 3.
            val phoneNumber = searchable.phoneNumber.replace("""\s+""".toRegex(), "")
            if (phoneNumber.contains(keyword, true)) {
                result.add(SearchResult(searchable, phoneNumber.indexOf(keyword, 0, true), keyword, phoneNumber, SearchType.secondType))
            }

            val email = searchable.email.replace("""\s+""".toRegex(), "")
            if (email.contains(keyword, true)) {
                result.add(SearchResult(searchable, email.indexOf(keyword, 0, true), keyword, email, SearchType.thirdType))
            }
        }
        return result
    }

    override fun filterContacts(keyword: String, originList: List<ISearchable>): List<SearchResult> {
        return search(keyword, originList)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
