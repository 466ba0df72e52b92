/*
 * Declares what the contact module needs from its host: login info and state, guest status, a
 * chatter lookup answered through a callback, and the current user id as LiveData.
 */
package com.norriren.meeting.contact.dependency

import android.arch.lifecycle.LiveData
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.login.dto.LoginInfo

interface IContactModuleDependency {
    fun getLoginInfo(): LoginInfo?

    fun fetchChatter(chatterId: String, callback: IGetDataCallback<OpenChatter>)

    fun isLoggedIn(): Boolean

    fun isGuest(): Boolean

    fun getUserIdLiveData(): LiveData<String>

    /**
     * Nested marker interface that declares no members.
     */
    interface IAccountDependency
}
