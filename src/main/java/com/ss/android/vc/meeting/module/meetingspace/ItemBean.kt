/*
 * Mutable holder for one row of a meeting-space list. The type field picks one of the four kinds
 * declared in the companion, and the other fields carry that row's data.
 */
package com.ss.android.vc.meeting.module.meetingspace

import com.ss.android.vc.entity.VcDoc
import com.ss.android.vc.meeting.module.meetingspace.search.MeetingFile

class ItemBean(type: Int) {
    companion object {
        const val TYPE_NOTES = 1
        const val TYPE_FILE_TITLE = 2
        const val TYPE_FILE_LIST = 3
        const val TYPE_FILE_EMPTY = 4
    }

    /**
     * The constructor argument only sets the starting value; the field can be changed later.
     */
    var type: Int = type
    var vcDoc: VcDoc? = null
    var fileType: MeetingFile.FileType? = MeetingFile.FileType.UNKNOWN_DOC_TYPE
    var fileId = Int.MAX_VALUE
    var addByUserName: String? = ""
    var addByUserID: String? = ""
    var isSharing = false
    var hasDeletePermission = true
    var notes: String? = null
}
