/*
 * Holds a calendar event's abbreviated details as a Kotlin data class; only eventId is required
 * and non-null, while every other field may be null.
 */
package com.ss.android.vc.entity

/**
 * Equality, hashCode and copy cover all eleven constructor properties, and because they are var,
 * changing one alters the hashCode.
 */
data class VCEventAbbrInfo(var eventId: String,
                           var uniqueId: String?, var calendarId: String?,
                           var key: String?,
                           var originalTime: Long?, var startTime: Long?,
                           var endTime: Long?, var topic: String?,
                           var isCrossTenant: Boolean?, var isAllDay: Boolean?,
                           var source: Source? ) {
    /**
     * An empty companion lets extension functions be declared on VCEventAbbrInfo.Companion.
     */
    companion object
}
