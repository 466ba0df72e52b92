/*
 * Lazily creates the single ContactModule with double-checked locking on the volatile field,
 * passing it a dependency object built inline. That object answers each query by reaching into
 * other providers at call time. Login info and guest status come from the login module, user ids
 * from the main module, and chatter lookups from the chat service. Those providers are therefore
 * resolved only when the contact module asks.
 */
package com.norriren.meeting.integrator.provider

import android.arch.lifecycle.LiveData
import com.norriren.meeting.app.main.MainModule
import com.norriren.meeting.contact.ContactModule
import com.norriren.meeting.contact.dependency.IContactModuleDependency
import com.norriren.meeting.integrator.app.Env
import com.norriren.meeting.integrator.module.chat.VcChatterService
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.login.dto.LoginInfo

object ContactModuleProvider {
    @Volatile
    private var module: ContactModule? = null

    @JvmStatic
    fun getModule(): ContactModule {
        if (module == null) {
            synchronized(ContactModuleProvider::class) {
                if (module == null) {
                    module = ContactModule.initialize(object : IContactModuleDependency {
                        override fun getLoginInfo(): LoginInfo? {
                            val loginModule = LoginModuleProvider.getLoginModule()
                            val accountManager = loginModule.accountManager
                            // The account manager is read on each call, so a later login or logout
                            // is reflected, and the result may be null.
                            return accountManager.loginInfo
                        }

                        override fun isLoggedIn(): Boolean {
                            return Env.isDebug()
                        }

                        override fun fetchChatter(chatterId: String, callback: IGetDataCallback<OpenChatter>) {
                            // Nothing is returned here; the chatter reaches the caller only
                            // through callback.
                            VcChatterService.getInstance().getChatterByIdAsync(chatterId, callback)
                        }

                        override fun getUserIdLiveData(): LiveData<String> {
                            val mainModule: MainModule = MainModuleProvider.getMainModule()
                            // Returns the main module's LiveData itself, so observers see every
                            // later published contact id.
                            return mainModule.eventLiveData
                        }

                        override fun isGuest(): Boolean {
                            val lm = LoginModuleProvider.getLoginModule()
                            // Guest status is taken straight from the login module's
                            // isSmallBusinessOrCustomer flag.
                            return lm.isSmallBusinessOrCustomer
                        }
                    })
                }
            }
        }
        // The non-null assertion holds because the field is set above and never cleared in this
        // object.
        return module!!
    }
}
