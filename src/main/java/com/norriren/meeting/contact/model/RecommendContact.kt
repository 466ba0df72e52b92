/*
 * Pairs a NeoContact with mutable isAdded and isChecked flags, both false by default.
 */
package com.norriren.meeting.contact.model

class RecommendContact(
    val contact: NeoContact,
    var isAdded: Boolean = false,
    var isChecked: Boolean = false
) {
}
