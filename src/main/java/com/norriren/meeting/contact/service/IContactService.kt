package com.norriren.meeting.contact.service

import com.norriren.meeting.contact.search.ISearchable
import com.norriren.meeting.contact.search.SearchResult

/**
 * Local contact matching as a screen applies it; ContactService matches name, phone and email.
 */
interface IContactService {
    fun filterContacts(keyword: String, originList: List<ISearchable>): List<SearchResult>
}
