/*
 * Defines a contact whose userId is fixed to "contactHeader", with every other field left at its
 * default.
 */
package com.norriren.meeting.contact.model

class NeoContactHeader : NeoContact("contactHeader") {
}
