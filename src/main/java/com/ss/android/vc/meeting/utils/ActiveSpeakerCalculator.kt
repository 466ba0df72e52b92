package com.ss.android.vc.meeting.utils

import android.os.SystemClock
import com.ss.android.vc.irtc.RtcAudioVolumeInfo

/**
 * Works out the active speaker of a meeting from the volume reports of the RTC engine. Each
 * report's volumes are summed per device over a short window; devices whose sum passes the
 * threshold are handed to the listener, loudest first. A speaker keeps the floor for a minimum
 * time, so short noises of others do not make the grid jump.
 */
class ActiveSpeakerCalculator {

    interface SpeakListener {
        fun onSpeak(userList: List<String>)
    }

    var mSpeakListener: SpeakListener? = null

    private val windowVolumes = HashMap<String, Int>()
    private var windowStart = 0L
    private var currentSpeaker: String? = null
    private var speakerSince = 0L

    @Synchronized
    fun onAudioVolumeIndication(infos: Array<RtcAudioVolumeInfo>?) {
        onAudioVolumeIndication(infos, SystemClock.elapsedRealtime())
    }

    @Synchronized
    fun onAudioVolumeIndication(infos: Array<RtcAudioVolumeInfo>?, now: Long) {
        if (windowStart == 0L) {
            windowStart = now
        }
        infos?.forEach { info ->
            val uid = info.uid ?: return@forEach
            windowVolumes[uid] = (windowVolumes[uid] ?: 0) + info.volume
        }
        if (now - windowStart < WINDOW_MS) {
            return
        }
        val ranked = windowVolumes.entries
            .filter { it.value >= VOLUME_THRESHOLD }
            .sortedByDescending { it.value }
            .map { it.key }
        windowVolumes.clear()
        windowStart = now
        if (ranked.isEmpty()) {
            return
        }
        val loudest = ranked[0]
        if (loudest != currentSpeaker) {
            if (currentSpeaker != null && ranked.contains(currentSpeaker!!) && now - speakerSince < HOLD_MS) {
                return
            }
            currentSpeaker = loudest
            speakerSince = now
        }
        mSpeakListener?.onSpeak(ranked)
    }

    @Synchronized
    fun reset() {
        windowVolumes.clear()
        windowStart = 0L
        currentSpeaker = null
        speakerSince = 0L
    }

    companion object {
        const val WINDOW_MS = 1000L
        const val HOLD_MS = 2000L
        const val VOLUME_THRESHOLD = 50
    }
}
