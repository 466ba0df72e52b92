/*
 * Holds five MediatorLiveData fields for the meeting-space screen. Each one is a var whose setter
 * first passes the new value to PatchProxy.proxy. If the result reports isSupported, the
 * assignment is skipped, so a registered changeQuickRedirect can take over the write. Setters
 * replace the LiveData object itself, not the value it holds, so observers already attached to the
 * old object stay attached to that old object.
 */
package com.ss.android.vc.meeting.module.meetingspace.viewmodel

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MeetingSpaceViewModel : ViewModel() {
    var isFileListEmpty = MediatorLiveData<Boolean>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29862).isSupported) {
                return
            }
            field = value
        }
    var meetingSpaceId = MediatorLiveData<String>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29863).isSupported) {
                return
            }
            field = value
        }
    var meetingId = MediatorLiveData<String>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29864).isSupported) {
                return
            }
            field = value
        }
    var sharingDocToken = MediatorLiveData<String>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29865).isSupported) {
                return
            }
            field = value
        }
    var getUserNameIndex = MediatorLiveData<Int>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29866).isSupported) {
                return
            }
            field = value
        }

    /**
     * Shared by all instances and null until something assigns it. Each setter passes it to
     * PatchProxy.proxy together with its own fixed index.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
