/*
 * Name, phone number and e-mail that every SearchResult.originObj must supply.
 */
package com.norriren.meeting.contact.search

interface ISearchable {
    val name: String
    val phoneNumber: String
    val email: String
}
