/*
 * Declares one boolean check, plus a shared noAccess instance whose check always answers false.
 */
package com.ss.android.lark.chat.export.entity.chatter

/**
 * 用来判断与高管进行视频通话的权限
 */

interface IAccess {

    fun isInaccessVideoCallByExecutives(): Boolean

    companion object {
        val noAccess = object : IAccess {
            /**
             * 始终返回 false
             */
            override fun isInaccessVideoCallByExecutives(): Boolean {
                return false
            }
        }
    }

}
