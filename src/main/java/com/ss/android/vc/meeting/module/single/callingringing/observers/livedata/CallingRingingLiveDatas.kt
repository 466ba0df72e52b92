/*
 * Keeps the local video muted flag in LiveData that observers read, while only setLocalVideoMuted
 * writes it.
 */
package com.ss.android.vc.meeting.module.single.callingringing.observers.livedata

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

class CallingRingingLiveDatas {

    private val _localVideoMuted = MutableLiveData<Boolean>()
    val localVideoMuted:LiveData<Boolean> = _localVideoMuted

    fun setLocalVideoMuted(muted: Boolean) {
        // LiveData setValue must be called on the main thread.
        _localVideoMuted.value = muted
    }
}
