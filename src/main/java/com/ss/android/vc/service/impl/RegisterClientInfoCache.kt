/*
 * Holds back VideoChat objects that arrive before the first page is shown, then replays them once
 * it is. The add methods queue only while the flag is false. setFirstPageShown(true) marks each
 * queued chat as offline recovery, sends it to the VideoChatManager state machine, clears the
 * queue and sets the flag. Queue changes and flag updates run under the object's lock.
 */
package com.ss.android.vc.service.impl

import com.ss.android.lark.sdk.Log
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.service.VideoChatManager

/**
 * Vc缓存信息  从第一帧页面显示前的数据都会缓存在数组里面，
 */

object RegisterClientInfoCache {
    private var TAG = "RegisterClientInfoCache"

    @Volatile
    private var isFirstPageShown = false

    @Volatile
    var videoChats: ArrayList<VideoChat> = ArrayList()
        set(value){
            field = value
        }
        get() {
            return field
        }

    fun isFirstPageShown(): Boolean {
        return isFirstPageShown
    }

    fun setFirstPageShown(firstPageShownValue: Boolean) = synchronized(this) {
        // Only a false-to-true change replays the queue. A true-to-false change just resets the
        // flag, and a repeated value is logged as a warning with no change.
        if (!isFirstPageShown && firstPageShownValue) {
            Log.d(TAG, "[isFirstPageShown] [set] old = $isFirstPageShown, new = $firstPageShownValue, videoChat = ${videoChats.size}")
            videoChats?.let {
                for (vc in it) {
                    vc.setIsOfflineRecovery(true)
                    VideoChatManager.getInstance().sendVideoChatToStateMachine(vc)
                }
                videoChats.clear()
            }
            // The flag is set after the replay, still under the lock. An add waiting on the lock
            // then sees true and does not queue.
            isFirstPageShown = firstPageShownValue
        } else if (isFirstPageShown && !firstPageShownValue) {
            Log.d(TAG, "[isFirstPageShown] [set] old = $isFirstPageShown, new = $firstPageShownValue, videoChat = ${videoChats.size}")
            isFirstPageShown = firstPageShownValue
        } else {
            Log.w(TAG, "[isFirstPageShown] set ERROR old = $isFirstPageShown, new = $firstPageShownValue, do nothing")
        }
        // Makes the synchronized block, and so the function, return Unit rather than the value of
        // the if.
        Unit
    }


    /**
     *  判断首页是否显示 如果没有显示，暂时保存VideoChat对象
     */
    @JvmStatic
    fun addVideoChat( videoChat: VideoChat){
        synchronized(this) {
            if(!isFirstPageShown){
                videoChats.add(videoChat)
            }
        }
    }

    @JvmStatic
    fun addVideoChats( vcs: List<VideoChat>){
        synchronized(this) {
            if(!isFirstPageShown){
                videoChats?.addAll(vcs)
            }
        }
    }
}
