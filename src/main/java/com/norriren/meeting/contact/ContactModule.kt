/*
 * Holds contact-module state behind a singleton that initialize must create before getInstance or
 * getDependency is used. Two app link paths share one handler. It appends each new link URI to a
 * comma-separated string in GlobalSP and sets linkOpenedLiveData to true. getInvitationLinks
 * splits that string, and clearInvitationLinks empties the clipboard, sets the flag to false and
 * deletes the string. Every method first lets PatchProxy take over the call and returns its result
 * when supported.
 */
package com.norriren.meeting.contact

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.norriren.meeting.component.contact.NeoContactDataManager
import com.norriren.meeting.contact.dependency.IContactModuleDependency
import com.norriren.meeting.neosp.NeoUserSp
import com.norriren.meeting.utils.NLog
import com.norriren.meeting.utils.NeoClipUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.util.share_preference.GlobalSP

class ContactModule private constructor(){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException, and
         * calling initialize again replaces it.
         */
        private lateinit var instance : ContactModule
        private lateinit var dependency: IContactModuleDependency

        /**
         * 初始化
         */
        @JvmStatic
        fun initialize(moduleDependency: IContactModuleDependency): ContactModule {
            val result = PatchProxy.proxy(arrayOf(moduleDependency), this, changeQuickRedirect, false, 8656)
            if (result.isSupported) {
                return result.result as ContactModule
            }
            dependency = moduleDependency
            instance = ContactModule()
            // Starts loading contacts as a side effect of initializing. The emitted value is
            // ignored and a failure is only logged, so initialize still returns normally.
            NeoContactDataManager.instance.fetchContactList()
                    .subscribe({ }, { e -> NLog.e("ContactModule", "fetchContactList failed: $e") })
            return instance
        }

        fun getInstance(): ContactModule {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8657)
            if (result.isSupported) {
                return result.result as ContactModule
            }
            return instance
        }

        /**
         * 获取用于本模块所依赖的外部模块能力
         */
        @JvmStatic
        fun getDependency(): IContactModuleDependency {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8658)
            if (result.isSupported) {
                return result.result as IContactModuleDependency
            }
            // Checked explicitly so that an early call fails with a message instead of the
            // lateinit access error.
            if (!this::dependency.isInitialized) {
                throw IllegalStateException("dependency not initialized")
            }
            return dependency
        }
    }


    /**
     * Starts with no value, so observers hear nothing until a link is handled (true) or the links
     * are cleared (false). LiveData requires these setValue calls to run on the main thread.
     */
    private val linkOpenedLiveData = MutableLiveData<Boolean>()

    fun getLinkOpenedLiveData(): LiveData<Boolean>  = linkOpenedLiveData

    fun getInvitationLinks(): List<String> {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8647)
        if (result.isSupported) {
            return result.result as List<String>
        }
        // The links are stored as one comma-joined string, so "a,b" yields [a, b]. A missing, null
        // or empty value yields an empty list rather than a list holding one empty element.
        val links = GlobalSP.getInstance().getString("contact_invitation_link_url", "")
        if (links.isNullOrEmpty()) {
            return listOf()
        }

        return links.split(",")
    }

    fun isOnBoardingFinished(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8648)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Defaults to false when the flag was never written.
        return NeoUserSp.getBoolean("is_on_boarding_finished", false)
    }

    fun clearInvitationLinks() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8649).isSupported) {
            return
        }
        NeoClipUtils.clearClipboard()
        linkOpenedLiveData.value = false
        // After removal, getInvitationLinks returns an empty list until a handler stores a link
        // again.
        GlobalSP.getInstance().remove("contact_invitation_link_url")
    }

    fun getAppLinkHandlers(): Map<String, AppLinkHandler> {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 8650)
        if (result.isSupported) {
            return result.result as Map<String, AppLinkHandler>
        }
        // One handler instance serves both paths and accepts any link, since canOpen returns true
        // unconditionally.
        return HashMap<String, AppLinkHandler>().apply {
            val handler = object : AppLinkHandler {

                override fun canOpen(hanlderContext: Context?, appLink: AppLink?): Boolean {
                    return true
                }

                override fun handle(hanlderContext: Context?, appLink: AppLink): Boolean {
                    val result = PatchProxy.proxy(arrayOf(hanlderContext, appLink), this,
                            changeQuickRedirect, false, 8664)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // An empty URI string is rejected with false and leaves both the flag and the
                    // stored links untouched.
                    if (appLink.uri.toString().isNullOrEmpty()) {
                        return false
                    }
                    linkOpenedLiveData.value = true
                    // Remember the link; several links are stored comma-separated
                    GlobalSP.getInstance()
                            .putString(
                                    "contact_invitation_link_url",
                                    GlobalSP.getInstance()
                                            .getString("contact_invitation_link_url", "")
                                            .let {
                                                // With nothing stored and link x, the value becomes
                                                // x, and with x stored and link y, it becomes x,y.
                                                // If y already appears anywhere in the stored text
                                                // as a substring, the value is written back
                                                // unchanged.
                                                if (it.isNullOrEmpty()) {
                                                    appLink.uri.toString()
                                                } else {
                                                    if (!it.contains(
                                                                    appLink.uri.toString()
                                                            )
                                                    ) {
                                                        "${it},${appLink.uri.toString()}"
                                                    } else {
                                                        it
                                                    }
                                                }
                                            }
                            )
                    return true
                }

                override fun needBackToLark() = true
            }
            put(
                    "/applink/contact/add",
                    handler
            )
            put(
                    "/applink/i",
                    handler
            )
        }

    }

}
