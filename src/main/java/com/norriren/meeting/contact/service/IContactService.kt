package com.norriren.meeting.contact.service

/**
 * Marker interface with no members; ContactService declares search itself.
 */
interface IContactService
